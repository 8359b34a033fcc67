/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.base;

/**
 * Gives the types of one category.
 */
public interface ITypeManager {

	IType getType(long id);
}
