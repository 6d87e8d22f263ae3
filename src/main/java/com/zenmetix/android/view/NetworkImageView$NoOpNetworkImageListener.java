package com.zenmetix.android.view;

import android.view.View;

import com.android.volley.VolleyError;

/**
 * Default listener when the caller wants no load events; every method does nothing.
 */
public class NetworkImageView$NoOpNetworkImageListener
  implements NetworkImageView$NetworkImageListener
{
  public void onCancelled(String url, View view) {}
  
  public void onFailure(String url, View view, VolleyError error) {}
  
  public void onLoadStarted(String url, View view) {}
  
  public void onSuccess(String url, View view) {}
}
