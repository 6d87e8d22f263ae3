package com.zenmetix.android.util;

import com.zenmetix.android.sdk.model.product.Pricing;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.Log;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class StringFormatUtil {
    private static final String TAG = StringFormatUtil.class.getSimpleName();

    /**
     * Get String from the string resource
     * Replace all the placeholders in String same as a {@link MessageFormat}
     *
     * @param resId      string resource iD
     * @param arguments 若有多個 placeholders，以逗號隔開依序代入
     * @return 轉換後的文字
     */
    public static String getChoiceString(int resId, Object... arguments) {
        android.content.res.Resources res = ContextManager.getContext().getResources();
        String source = res.getString(resId);
        return MessageFormat.format(source, arguments);
    }

    /**
     * Turns an ISO-style "yyyy-MM-dd[T...]" string into "Month d, yyyy" using the default locale's
     * month names, e.g. "2014-03-07T10:00" gives "March 07, 2014". The day keeps its leading zero.
     * Any malformed, short or null input returns "".
     */
    public static String formatDate(String date) {
        String result = "";
        try {
            String dateString = date.split("T")[0];
            String[] pieces = dateString.split("-");
            String year = pieces[0];
            String month = pieces[1];
            String day = pieces[2];
            String monthString = new DateFormatSymbols().getMonths()[Integer.valueOf(month) - 1];
            result = monthString + " " + day + ", " + year;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Keeps the first two ", "-separated parts and ends with a period, e.g. "Mooresville, NC,
     * 28117" gives "Mooresville, NC.". Fewer than two parts, or null, returns "".
     */
    public static String formatLocation(String location) {
        String result = "";
        try {
            String[] pieces = location.split(", ");
            result = pieces[0] + ", " + pieces[1] + ".";
        } catch (Exception e) {
        }
        return result;
    }

    public static String formatPrice(BigDecimal price) {
        // HALF_EVEN before formatting, so 2.345 becomes 2.34 and 2.355 becomes 2.36.
        BigDecimal priceDisplay = price.setScale(2, RoundingMode.HALF_EVEN);

        DecimalFormat decimalFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance(Locale.US);
        // Negatives print as "-$5.00" instead of the locale's default negative pattern. The prefix
        // is read from the formatter's currency before setCurrency, which is already US here.
        decimalFormatter.setNegativePrefix("-" + decimalFormatter.getCurrency().getSymbol());
        decimalFormatter.setNegativeSuffix("");
        decimalFormatter.setCurrency(Currency.getInstance(Locale.US));

        return decimalFormatter.format(priceDisplay);

    }

    public static BigDecimal roundDownDecimal(String d) {
        return roundDownDecimal(d, 0);
    }

    /**
     * Truncates toward zero only when the value has more places than asked, so "3.789" with 1
     * gives 3.7 and "3.7" stays 3.7. Empty, null or unparseable input returns -1, so callers
     * cannot tell that apart from a real -1.
     */
    public static BigDecimal roundDownDecimal(String d, int toDecimalPlace) {
        BigDecimal result = new BigDecimal(-1);
        if (StringUtils.isNotEmpty(d)) {
            try {
                result = new BigDecimal(d);
                if (result.scale() > toDecimalPlace) {
                    result = new BigDecimal(d).setScale(toDecimalPlace, RoundingMode.DOWN);
                }
            } catch (NumberFormatException nfe) {
            }
        }
        return result;
    }

    /**
     * Convert inches to feet
     * eg 120" = 10' 0"
     * 121" = 10' 1"
     */
    public static String inchesToFeet(String inches) {
        String result = "";
        try {
            float imagesLength = Float.parseFloat(inches);
            // The float remainder keeps any fraction, so 121.6 gives 1.6 inches over 10 feet.
            // "%.0f" then rounds it, which can print "10' 2\"". Unparseable input is echoed back
            // with an inch mark.
            double rest = imagesLength % 12;
            double feetValue = (imagesLength - rest) / 12;
            String feet = String.format("%.0f", feetValue);
            String remainder = String.format("%.0f", rest);
            result = feet + "' " + remainder + "\"";
        } catch (Exception e) {
            result = inches + "\"";
        }
        return result;
    }

    /**
     * Round down to no decimal places
     */
    public static String roundNoDecimals(String input) {
        String result = "";
        if (StringUtils.isNotEmpty(input)) {
            try {
                // DOWN truncates toward zero: "7.9" gives "7" and "-7.9" gives "-7". Empty or
                // unparseable input returns "".
                result = new BigDecimal(input).setScale(0, RoundingMode.DOWN).toString();
            } catch (NumberFormatException nfe) {
            }
        }
        return result;
    }

    /**
     * Round down to two decimal places
     */
    public static String roundTwoDecimals(String input) {
        String result = "";
        if (StringUtils.isNotEmpty(input)) {
            try {
                // Truncates rather than rounds, e.g. "4.999" gives "4.99", and pads, e.g. "4"
                // gives "4.00".
                result = new BigDecimal(input).setScale(2, RoundingMode.DOWN).toString();
            } catch (NumberFormatException nfe) {
            }
        }
        return result;
    }

    /**
     * Format and round the pricing savings string
     */
    public static String formattedSavingsPriceString(Pricing pricing) {
        String savingsExpirationDate = pricing.getThruDate();
        // An empty thru date becomes null, so the overload leaves out the " thru ..." part. A null
        // getThruDate() would throw here, outside the overload's catch.
        if (!savingsExpirationDate.isEmpty()) {
            savingsExpirationDate = FormatHelper.formatThruDate(savingsExpirationDate);
        } else {
            savingsExpirationDate = null;
        }

        return formattedSavingsPriceString(pricing, savingsExpirationDate);
    }

    /**
     * Format and round the pricing savings string
     */
    public static String formattedSavingsPriceString(Pricing pricing, String savingsExpirationDate) {
        String result = "Invalid savings price";
        try {
            StringBuilder builder = new StringBuilder(30);
            BigDecimal salePrice = pricing.getLowestPrice();
            BigDecimal originalPrice = pricing.getWasPrice();
            // Percent off is 1 - sale/was, truncated, e.g. sale 75 and was 100 gives 25, and sale
            // 66.67 and was 100 gives 33. A zero or null price falls into the catch and returns
            // "Invalid savings price".
            BigDecimal percentOff =
                    BigDecimal.ONE.subtract(salePrice.divide(originalPrice, 10, RoundingMode.HALF_EVEN))
                            .multiply(BigDecimal.valueOf(100))
                            .setScale(0, RoundingMode.DOWN);
            builder.append("(save ").append(percentOff.intValue()).append('%');
            if (StringUtils.isNotBlank(savingsExpirationDate)) {
                builder.append(" thru ").append(savingsExpirationDate);
            }
            builder.append(')');
            result = builder.toString();
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Trim a String to a non numeric value length
     */
    public static String trimToNonNumericValue(String inputValue) {
        // Returns the leading run of digits, e.g. "12ab3" gives "12". If every character is a
        // digit it returns the trimmed input, and a leading non-digit gives "".
        if (StringUtils.isNotEmpty(inputValue)) {
            String trimmedInputValue = "";
            for (int i = 0; i < inputValue.length(); i++) {
                if (Character.isDigit(inputValue.charAt(i))) {
                    trimmedInputValue = StringUtils.trim(inputValue);
                } else {
                    trimmedInputValue = inputValue.substring(0, i);
                    Log.d(TAG + ".trimToNonNumericValue", "Input value contains non numeric value: " + " input= " + inputValue + " trimming value to: " + trimmedInputValue);
                    break;
                }
            }
            return trimmedInputValue;
        }
        return "";
    }

    private static BigDecimal stringToBigDecimal(String input, Locale fromLocale) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(fromLocale);

        char groupingSeparator = symbols.getGroupingSeparator();
        char decimalSeparator = symbols.getDecimalSeparator();

        // The separators are used as regexes, so "." is escaped to match literally. Other
        // separators such as ',' or a no-break space are used as they are.
        String groupingSeparatorRegex = groupingSeparator == '.'
                ? "\\" + groupingSeparator
                : Character.toString(groupingSeparator);
        String decimalSeparatorRegex = decimalSeparator == '.'
                ? "\\" + decimalSeparator
                : Character.toString(decimalSeparator);

        input = input.replaceAll(groupingSeparatorRegex, "");
        input = input.replaceAll(decimalSeparatorRegex, ".");

        return new BigDecimal(input);
    }
}
