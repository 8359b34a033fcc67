/*
 * Handles a login form: it sets or clears remember-me cookies and authenticates the entered name
 * and password. If that fails, it treats the entered name as a real name matched against
 * t_eps_user. On success it loads the user and their first organization, switches the session id
 * and stores the token under Constants.EPASS_TOKEN, which EcanFilter reads to admit later
 * requests, along with user and department attributes. Failures are collected as ActionErrors and
 * sent back to the input page; an expired password goes to the expired forward.
 */
package com.renrirex.ecan.login;

import com.renrirex.ecan.core.Constants;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.AuthenticationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.IType;
import com.renrirex.epass2.base.IUser;
import com.renrirex.epass2.base.TypeManagerFactory;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.epass2.org.IOrganization;
import com.renrirex.epass2.org.IOrganizationManager;
import com.renrirex.epass2.org.OrganizationFactory;
import com.renrirex.vfj.db.dao.ConnectionFactory;
import com.renrirex.vfj.security.Blowfish;
import com.renrirex.vfj.util.ParamUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * <p>文件名称: LoginAction.java </p>
 * <p>说    明: The action handler for a user login request.  </p>
 *             
 *		
 */
public class LoginAction extends Action {

    private static Logger log = Logger.getLogger(LoginAction.class);

    /*
     * (non-Javadoc)
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping,
     *           org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
            throws Exception {

    	ActionErrors errors = new ActionErrors();
        String loginName = (String) PropertyUtils.getSimpleProperty(form, "loginid");
        String password = (String) PropertyUtils.getSimpleProperty(form, "password");
        
        boolean autoLogin = ParamUtil.getParameterBoolean(request, "AutoLogin");

        // Cookies are handled before authentication, so they are written or cleared even when the
        // login later fails.
        if (autoLogin) {
            // The password cookie holds the password encrypted by a Blowfish instance keyed with
            // the fixed string ecan.
            Blowfish blowfish = new Blowfish("ecan");
            String encodedPassword = blowfish.encryptString(password);
            // Defaults to 86400 seconds. A parsable AutoLoginExpire parameter replaces it, and any
            // exception from parsing keeps the default.
            int maxAge = 60 * 60 * 24; //one day

            try {
                maxAge = ParamUtil.getParameterInt(request, "AutoLoginExpire");
            } catch (Exception e) {}
            Cookie usercookie = new Cookie(Constants.ECAN_COOKIE_USERNAME, loginName);

            usercookie.setMaxAge(maxAge);
            Cookie passwordcookie = new Cookie(Constants.ECAN_COOKIE_PASSWORD, encodedPassword);

            passwordcookie.setMaxAge(maxAge);
            response.addCookie(usercookie);
            response.addCookie(passwordcookie);
        } else {
            // Without AutoLogin, both cookies are sent empty with max age 0, which tells the
            // browser to delete any stored copies.
            Cookie usercookie = new Cookie(Constants.ECAN_COOKIE_USERNAME, "");

            usercookie.setMaxAge(0);
            Cookie passwordcookie = new Cookie(Constants.ECAN_COOKIE_PASSWORD, "");

            passwordcookie.setMaxAge(0);
            response.addCookie(usercookie);
            response.addCookie(passwordcookie);
        }

        String username="", userid = "", userdeptid="", userdeptname="";
        IAuthenToken loginToken = null;

        //用户名登录
        try {
            // Any exception here, not only a wrong password, sends control into the real-name
            // lookup below.
            loginToken = AuthenticationFactory.getAuthenToken(loginName, password);
        } catch (Exception e1) {
            //do nothing
        	Connection conn = null;
        	ResultSet rset = null;
        	PreparedStatement stat = null;
        	try {
        	    conn = ConnectionFactory.instance().getConnection();
        	    // The entered name is matched against fName, and each matching login name is then
        	    // tried with the same password.
        	    stat = conn.prepareStatement("select fLoginName from t_eps_user where fName=?");
        	    stat.setString(1, loginName);
            
        	    rset = stat.executeQuery();
        	    //和真实姓名才对应，因此可能有多个用户
        	    while (rset.next()) {
        	        //查询出的用户loginname
        	        String loginid = rset.getString(1);
        	        log.debug("User loginid[name]:" + loginid + "[" + loginName + "]");
        	        try {
        	            //获取token.内部会判断是否密码正确
        	            loginToken = AuthenticationFactory.getAuthenToken(loginid, password);
        	        } catch (Exception e) {
        	            //do nothing
        	            continue;
        	        }
        	        // The first login name that authenticates wins and later rows are skipped; if
        	        // none succeeds, loginToken stays null.
        	        break;
        	    }
        	} catch (Exception e2) {
        	    // Lookup failures are only logged; loginToken then stays null and the check below
        	    // reports unauthorized.
        	    log.error("User lookup by real name failed:" + loginName, e2);
        	} finally {
        	    // The result set and statement close in one try and the connection in another, so
        	    // a failed close on the first pair still lets the connection close.
        	    try {
        	        if (rset != null) rset.close();
        	        if (stat != null) stat.close();
        	    } catch (Exception ignored) {
        	    }
        	    try {
        	        if (conn != null) conn.close();
        	    } catch (Exception ignored) {
        	    }
        	}
        }

        //用户名、密码正确否
        try {
            if (loginToken == null) {
                // A null token is turned into UnauthorizedException so both lookup paths share the
                // error.login.unauthorized handling.
                throw new UnauthorizedException("");
            }

            IUser user = AuthorizationFactory.getInstance(loginToken).getUserManager().getUser(loginToken.getUserID());

            // An expired password stops here with its own forward, before any session attribute is
            // set.
            if (user.isPwdExpired()) {
                errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login.expired"));
                log.warn("User login expired:" + loginName);
                saveErrors(request,errors);
                return mapping.findForward("expired");
            }
            IOrganizationManager organizationManager = OrganizationFactory.getManagerInstance();
            IType orgType = TypeManagerFactory.getInstance().getTypeManager(0).getType(1L);

            userid = String.valueOf(loginToken.getUserID());
            username = user.getName();
            // Replaces the typed value with the token's login name, so a real-name login still
            // stores the actual login name in the session.
            loginName = loginToken.getUserLoginName();

            Iterator orgIte = organizationManager.getUserOrganizations(user, orgType);

            // Only the first organization of the chosen type is used; with none, the department id
            // and name stay empty strings.
            if (orgIte.hasNext()) {
                IOrganization org = (IOrganization) orgIte.next();

                userdeptid = org.getLabel();
                userdeptname = org.getName();
            }

            log.debug("hello, " + username);

        } catch (UnauthorizedException e3) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.login.unauthorized"));
            log.debug("User login failure:" + loginName,e3);
        } catch (Exception e4) {
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.fatal"));
            log.debug("User login fatal error:" + loginName,e4);
        }

        if (!errors.isEmpty()) {
            saveErrors(request, errors);
            return mapping.getInputForward();
        }

        HttpSession session = request.getSession();
        // A new session id is issued once authentication has succeeded, and the attributes below
        // are stored on that same session object after the change.
        request.changeSessionId();

        session.setAttribute(Constants.EPASS_TOKEN, loginToken);

        session.setAttribute(Constants.ECAN_USER_SESSIONKEY, userid);
        session.setAttribute("loginname", loginName);
        session.setAttribute("username", username);
        session.setAttribute("userdeptid", userdeptid);
        session.setAttribute("userdeptname", userdeptname);

        // 移除ActionForm property
        if (mapping.getAttribute() != null) {
            // Removes the form bean from the scope the mapping declares, so the submitted
            // credentials are not kept as a request or session attribute.
            if ("request".equals(mapping.getScope())) {              	
                request.removeAttribute(mapping.getAttribute());
            } else {
                session.removeAttribute(mapping.getAttribute());
            }
        }       
			log.info("::execute - login is successfull; loginname=[" + loginName + "] logged on in session " + session.getId());
        return mapping.findForward("success");

    }

} // end of class LoginAction
