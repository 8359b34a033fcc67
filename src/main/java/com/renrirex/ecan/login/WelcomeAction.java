/*
 * Logs a user in automatically from two cookies as a Struts action. It first checks the license,
 * then reads the saved login name and encrypted password from the request cookies, decrypts the
 * password with Blowfish and authenticates through the epass2 authentication factory. On success
 * it loads the user, rejects an expired password and looks up the user's first organization. It
 * then stores the token, IDs, names and department in a session whose ID it renews, and forwards
 * to "success". The forwards "licvalid", "licexpired" and "expired" cover the license and password
 * cases; missing cookies and caught failures end at "login".
 */
package com.renrirex.ecan.login;

import com.renrirex.ecan.core.Constants;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.EpassGlobals;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.vfj.security.Blowfish;

import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class WelcomeAction extends Action {

    private static Logger logger = Logger.getLogger(LoginAction.class);

    public WelcomeAction() {
        super();
    }

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();

        // The license must be valid and not expired
        boolean valid = EpassGlobals.getLicense().isValid();
        boolean expired = EpassGlobals.getLicense().isExpired();
        // Validity is tested before expiry, so an invalid license forwards to "licvalid" even when
        // it is also expired; both flags are read before either test.
        if (!valid) {
            return mapping.findForward("licvalid");
        } else if (expired) {
            return mapping.findForward("licexpired");
        }

        // Empty strings mark a cookie as absent, so the length test below can tell missing values
        // apart without null checks.
        String username = "";
        String password = "";
        String encodedPassword = "";
        Cookie[] cookies = request.getCookies();
        // getCookies can return null when the request carries no cookies; then both values stay
        // empty and the method ends at the "login" forward with no error saved.
        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                String cookieName = cookie.getName();
                // Names are compared exactly; if a cookie name appears twice, the later one in the
                // array wins because each match overwrites the value.
                if (cookieName.equals(Constants.ECAN_COOKIE_USERNAME)) {
                    username = cookie.getValue();
                }
                if (cookieName.equals(Constants.ECAN_COOKIE_PASSWORD)) {
                    encodedPassword = cookie.getValue();
                }
            }
        }
       
        // Auto-login is tried only when both cookies are present and non-empty; otherwise the
        // plain "login" forward is returned.
        if ((username.length() > 0) && (encodedPassword.length() > 0)) {
            // This outer try covers the decryption and the session writes below; authentication
            // and lookup failures are caught by the inner try, so they never reach the outer
            // catch.
            try {
                //decrypt blowfish-epwd
                Blowfish blowfish = new Blowfish("ecan");
                
                // The cookie holds the password encrypted with Blowfish under the fixed key passed
                // above; if decryptString throws, the outer catch saves error.fatal and the method
                // falls through to "login".
                password = blowfish.decryptString(encodedPassword);
                
            String userName = "";
            String userId = "";
            String userDeptId = "";
            String userDeptName = "";
            
            IUser user = null;
            IAuthenToken token = null;
            try {
                // The token's user ID drives the user lookup; an UnauthorizedException raised here
                // is reported as error.login.unauthorized rather than error.fatal.
                token = AuthenticationFactory.getAuthenToken(username, password);
                user = AuthorizationFactory.getInstance(token).getUserManager()
                        .getUser(token.getUserID());
                // An expired password stops the login before any session attribute is written, so
                // the user stays logged out and goes to the "expired" forward with the error
                // saved.
                if (user.isPwdExpired()) {
                    errors.add(ActionErrors.GLOBAL_ERROR,
                            new ActionError("error.login.expired"));
                    logger.warn("User login failure:" + username);
                    saveErrors(request, errors);

                    return mapping.findForward("expired");
                }

                IOrganizationManager orgmgr = OrganizationFactory
                        .getManagerInstance();
                IType type = TypeManagerFactory.getInstance()
                        .getTypeManager(0).getType(1);
                userId =String.valueOf(token.getUserID());
                userName = user.getName();
                // The cookie name is replaced by the login name the token reports, so the
                // session's "loginname" and the success log use that value.
                username = token.getUserLoginName();
                
                Iterator iter = orgmgr.getUserOrganizations(user, type);
                // Only the first organization the iterator returns is used; with none, the
                // department ID and name stay empty strings in the session.
                if (iter.hasNext()) {
                    IOrganization org = (IOrganization) iter.next();
                    userDeptId = org.getLabel();
                    userDeptName = org.getName();
                }
                logger.debug("hello, " + userName);
            } catch (UnauthorizedException e) {
                errors.add(ActionErrors.GLOBAL_ERROR,
                        new ActionError("error.login.unauthorized"));
                logger.warn("User login failure:" + username);
            } catch (Exception e) {
                errors.add(ActionErrors.GLOBAL_ERROR,
                        new ActionError("error.fatal"));
                logger.error("User login fatal error:" + username, e);
            }

            // Errors can only come from the two catches above, since the expired case has already
            // returned.
            if (!errors.isEmpty()) {
                saveErrors(request, errors);
                return mapping.findForward("login");
            } else {
                HttpSession session = request.getSession();
                // changeSessionId gives the session already fetched a new ID while keeping the
                // session and its attributes, so the writes below land on it and session.getId()
                // in the log reports the new ID.
                request.changeSessionId();
                session.setAttribute(Constants.EPASS_TOKEN, token);
                session.setAttribute(Constants.ECAN_USER_SESSIONKEY, userId);
                session.setAttribute("loginname", username);
                session.setAttribute("username", userName);
                session.setAttribute("userdeptid", userDeptId);
                session.setAttribute("userdeptname", userDeptName);
                // remove the ActionForm object from either session or
                // request:
                if (null != mapping.getAttribute()) {
                    if ("request".equals(mapping.getScope())) {
                        request.removeAttribute(mapping.getAttribute());
                    } else {
                        session.removeAttribute(mapping.getAttribute());
                    }
                }

                logger.info("::execute - login is successfull; loginname=["
                        + username + "] logged on in session "
                        + session.getId());
                return mapping.findForward("success");
            }
            }catch (Exception e) {
                errors.add(ActionErrors.GLOBAL_ERROR,
                        new ActionError("error.fatal"));
                logger.error("User login fatal error:" + username, e);
                saveErrors(request, errors);
            }
        }
        // Reached when either cookie is missing or empty, or after the outer catch has saved
        // error.fatal.
        return mapping.findForward("login");
    }
}
