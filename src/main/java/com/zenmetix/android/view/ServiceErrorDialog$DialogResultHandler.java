package com.zenmetix.android.view;

/**
 * Result of a ServiceErrorDialog: the OK or the cancel button.
 */
public abstract interface ServiceErrorDialog$DialogResultHandler
{
  public abstract void finishCancel();
  
  public abstract void finishOk();
}
