package com.zenmetix.android.analytics;

import java.util.HashMap;

/**
 * The context data of one analytics hit: variable name to value.
 */
public class VariableMap extends HashMap<String, Object> {
}
