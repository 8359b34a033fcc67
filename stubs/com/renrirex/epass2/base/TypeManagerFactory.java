/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had:
 * a type is known by its id alone.
 */
package com.renrirex.epass2.base;

/**
 * Gives the type managers.
 */
public class TypeManagerFactory {

	private static final TypeManagerFactory INSTANCE = new TypeManagerFactory();

	public static TypeManagerFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * @param category the category of types
	 * @return its manager
	 */
	public ITypeManager getTypeManager(int category) {
		return new ITypeManager() {
			public IType getType(final long id) {
				return new IType() {
					public long getId() {
						return id;
					}
				};
			}
		};
	}
}
