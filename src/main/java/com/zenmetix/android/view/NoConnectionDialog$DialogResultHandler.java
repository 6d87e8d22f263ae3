package com.zenmetix.android.view;

/**
 * Result of a NoConnectionDialog: OK button or back press.
 */
public abstract interface NoConnectionDialog$DialogResultHandler
{
  public abstract void finishCancel();
  
  public abstract void finishOk();
}
