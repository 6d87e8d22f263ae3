package com.zenmetix.android.sdk.model.mylowes;

/**
 * Defines the type of a space in the home
 */
public enum SpaceType {
	/**
	 * Refers to a portion of the house within the outside walls
	 * (e.g. bedroom, kitchen, etc)
	 */
	INTERIOR, 
	/**
	 * Refers to a portion of the house beyond the outside walls
	 * (e.g. deck, garage, etc)
	 */
	EXTERIOR
}
