/*
 * Stand-in for the maker's epass2 sign-in and authorization service, which can't be had.
 */
package com.renrirex.epass2.appsystem;

import java.util.Iterator;

/**
 * Gives the resources and modules of the application systems.
 */
public interface IAppSystemManager {

	IResource getResource(String accessEntry) throws ResourceNotFoundException;

	Iterator getResourceModules(IResource resource);
}
