package com.zenmetix.android.controller.houzz;

import androidx.fragment.app.FragmentActivity;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.sdk.eventbus.events.houzz.HouzzSpaceSaveEvent;
import com.zenmetix.android.sdk.network.manager.HouzzSpaceManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.ServiceErrorDialog;

/**
 * Tells the user whether saving a Houzz space succeeded, offering a retry when it failed.
 * 
 */
public class OnSavedHandler
{
    private static final String TAG = OnSavedHandler.class.getSimpleName();


    /**
     * Only static methods; never instantiated.
     */
    private OnSavedHandler()
    {
    }


    /**
     * Shows the save result if the event belongs to the given fragment.
     *
     * @param event the save result
     * @param fragment the fragment that requested the save
     */
    public static void notifyUser(final HouzzSpaceSaveEvent event, final BaseFragment fragment)
    {
        Log.v(TAG, "notifyUser");

        // The save event is handled only when it was issued for this fragment's event id; results
        // for other fragments are ignored.
        if (!event.doesNotMatch(fragment.getEventId()))
        {
            final FragmentActivity act = fragment.getActivity();
            
            if (event.isError())
            {
                // Confirming the error dialog resubmits the same space under the same event id, so
                // the retried result returns here again.
                new ServiceErrorDialog(act, new ServiceErrorDialog.DialogResultHandler()
                {
                    @Override
                    public final void finishOk()
                    {
                        HouzzSpaceManager.saveToMyLowes(fragment.getEventId(), event.space);
                    }
                    
                    @Override
                    public final void finishCancel()
                    {
                    }
                    
                }).show();
            }
            else
            {
                new DialogOk(act, R.string.success, R.string.messageSaved, null).show();
            }
        }
    }


}
