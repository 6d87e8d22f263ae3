package com.zenmetix.android.view;

import android.view.View;

import com.android.volley.VolleyError;

/**
 * Callbacks for one load; the url passed is the view's url at the time of the callback.
 */
public abstract interface NetworkImageView$NetworkImageListener
{
  public abstract void onCancelled(String url, View view);
  
  public abstract void onFailure(String url, View view, VolleyError error);
  
  public abstract void onLoadStarted(String url, View view);
  
  public abstract void onSuccess(String url, View view);
}
