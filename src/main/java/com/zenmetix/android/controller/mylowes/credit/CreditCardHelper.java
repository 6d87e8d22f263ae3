package com.zenmetix.android.controller.mylowes.credit;

import android.content.Context;

import com.zenmetix.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class CreditCardHelper {

    private final static String TAG = CreditCardHelper.class.getSimpleName();

    private Context context;

    /**
     * The context is kept for resource lookups; a null context is rejected here so later calls
     * cannot fail on it.
     */
    public CreditCardHelper(final Context context) {
        if (context != null) {
            this.context = context;
        } else {
            throw new IllegalArgumentException("context must not be null");
        }
    }

    /**
     * It breaks down getExpirationYears into 3 sections: get current year,
     * create year list, and add on more years to list.
     *
     * @return a list of years based on the current year
     */
    public List<String> getExpirationYears() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        List<String> years = new ArrayList<String>();
        // The count comes from a resource, so zero yields an empty list. With 10 in 2024, the list
        // runs "2024" to "2033".
        int numOfFutureYears = context.getResources().getInteger(R.integer.num_credit_expiration_years);
        for (int k = 0; k < numOfFutureYears; k++) {
            years.add(Integer.toString(currentYear + k));
        }
        return years;
    }

    public List<String> getExpirationMonths() {
        // The list is fixed-size and backed by the resource array, so add and remove throw.
        String[] expirationMonths = context.getResources().getStringArray(R.array.credit_expiration_months);
        return Arrays.asList(expirationMonths);
    }
}
