package com.zenmetix.android.sdk.model.mylowes;

/**
 * Defines the kinds of spaces in the home
 */
public enum SpaceKind {
	/**
	 * Each kind pairs a display label with its SpaceType; the public name field shadows nothing
	 * but differs from Enum.name(), which still returns the constant's identifier.
	 */
	ATTIC ("Attic", SpaceType.INTERIOR),
	PORCH ("Balcony / Porch", SpaceType.INTERIOR),
	BASEMENT ("Basement", SpaceType.INTERIOR),
	BATHROOM ("Bathroom", SpaceType.INTERIOR),
	BEDROOM ("Bedroom", SpaceType.INTERIOR),
	DECK ("Deck", SpaceType.EXTERIOR),
	DINING ("Dining", SpaceType.INTERIOR),
	EXTERIORSTORAGE ("Exterior Storage", SpaceType.EXTERIOR),
	GARAGE ("Garage", SpaceType.EXTERIOR),
	GARDEN ("Garden", SpaceType.EXTERIOR),
	HALLWAY ("Hallway / Stairs", SpaceType.INTERIOR),
	INTERIORSTORAGE ("Interior Storage", SpaceType.INTERIOR),
	KITCHEN ("Kitchen", SpaceType.INTERIOR),
	LAUNDRY ("Laundry", SpaceType.INTERIOR),
	LIVING ("Living / Family", SpaceType.INTERIOR),
	EXTERIOROTHER ("Other: Exterior", SpaceType.EXTERIOR),
	INTERIOROTHER ("Other: Interior", SpaceType.INTERIOR),
	ROOF ("Roof / Gutters", SpaceType.EXTERIOR),
	TOOLBOX ("Toolbox", SpaceType.EXTERIOR),
	UTILITY ("Utility / Storage", SpaceType.INTERIOR),
	YARD ("Yard", SpaceType.EXTERIOR);
	
	/**
	 * Full name of this kind of space optimized for the UI
	 */
	public String name;
	/**
	 * Interior or exterior
	 */
	public SpaceType type;
	
	SpaceKind(String name, SpaceType type) {
		this.name = name;
		this.type = type;
	}
}
