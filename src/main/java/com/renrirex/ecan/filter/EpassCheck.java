/*
 * Decides whether an authenticated token may reach a request path; EcanFilter consults it for each
 * request whose session already holds a token. The path is looked up as a resource, and access or
 * admin rights on it grant entry. Otherwise, any module linked to that resource with either right
 * grants entry. A ResourceNotFoundException from either lookup lets the request through.
 */
package com.renrirex.ecan.filter;

import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;

import java.util.Iterator;

/**
 *
 * <p>文件名称: EpassCheck.java </p>
 * <p>摘要: Check the authorization for Epass2  </p>
 */
public class EpassCheck {

    private static final EpassCheck INSTANCE = new EpassCheck();

    private EpassCheck() {
    }

    public static EpassCheck getInstance(){
        return INSTANCE;
    }

    public static boolean isHaveRight(IAuthenToken token, String path){
        try {
            // This lookup runs without the token; if it throws ResourceNotFoundException, the
            // method returns true before any token-specific check.
            AuthorizationFactory.getInstance().getAppSystemManager().getResource(path);
            IAppSystemManager appSystemManager = AuthorizationFactory.getInstance(token).getAppSystemManager();
            IResource resource = appSystemManager.getResource(path);
            if (resource.canAccess() || resource.canAdmin()) {
                return true;
            } else {
                Iterator resourceModules = appSystemManager.getResourceModules(resource);
                while (resourceModules.hasNext()) {
                    IModule module = (IModule) resourceModules.next();

                    if (module.canAccess() || module.canAdmin()) {
                        return true;
                    }

                }
                return false;
            }
        } catch (ResourceNotFoundException e) {
            //NoResource Definent
            return true;
        }


    }

}
