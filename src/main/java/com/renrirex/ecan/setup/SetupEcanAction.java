/*
 * Runs the eCAN setup from the web as a Struts action that dispatches on the mapping's parameter.
 * Two branches only set which menubar tab is shown and forward to "success". The process branch
 * repeats the setup sequence of SetupEcan.main with the session's login token in play, and reports
 * the outcome to the page as a saved ActionError message. An empty or unknown parameter leads to
 * the "failure" forward.
 */
package com.renrirex.ecan.setup;

import com.renrirex.ecan.core.Constants;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.epass2.base.UnauthorizedException;
import com.renrirex.vfj.common.string.StringUtil;

import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 初始化ecan系统
 */
public class SetupEcanAction extends Action {
	private Log logger = LogFactory.getFactory().getInstance(this.getClass());

	/**
	 * setup ecan 
	 * @param mapping
	 *            mapping
	 * @param form
	 *            form
	 * @param request
	 *            request
	 * @param response
	 *            response
	 * @return ActionForward
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		ActionForward forward = null;
		HttpSession session = request.getSession();
		// The parameter is compared ignoring case, so "info" and "INFO" both select exe_INFO; a
		// null parameter matches none of the tests, since equalsIgnoreCase(null) returns false,
		// and falls to the final "failure" branch.
		String executeType = mapping.getParameter();
		if ("".equalsIgnoreCase(executeType)) {
			forward = mapping.findForward("failure");
			// show info
		} else if ("INFO".equalsIgnoreCase(executeType)) {
			forward = this.exe_INFO(mapping, form, request, response);
			// setup
		} else if ("SETUP".equalsIgnoreCase(executeType)) {
			forward = this.exe_SETUP(mapping, form, request, response);
		} 
		// setup process
		else if ("SETUPPROCESS".equalsIgnoreCase(executeType)) {
			forward = this.exe_SETUPPROCESS(mapping, form, request, response);
		} else {
			forward = mapping.findForward("failure");
		}
		return forward;

	}
	
	/**
	 *
	 * @param mapping mapping
	 * @param form form
	 * @param request request
	 * @param response response
	 *
	 * @return ActionForward
	 */
	public ActionForward exe_INFO(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		try {
			//set menubar tab
			request.setAttribute("ecan.config.menubar_tab", "info");
		} catch (Exception e) {
			// Saves error.general carrying the exception message, then sends the request to
			// "failure" instead of "success".
			logError(request, e);
			return mapping.findForward("failure");
		}
		return mapping.findForward("success");
	}
	
	/**
	 *
	 * @param mapping mapping
	 * @param form form
	 * @param request request
	 * @param response response
	 *
	 * @return ActionForward
	 */
	public ActionForward exe_SETUP(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {

		try {
			//set menubar tab
			request.setAttribute("ecan.config.menubar_tab", "setup");
		} catch (Exception e) {
			logError(request, e);
			return mapping.findForward("failure");
		}
		return mapping.findForward("success");
	}
	
	/**
	 *
	 * @param mapping mapping
	 * @param form form
	 * @param request request
	 * @param response response
	 *
	 * @return ActionForward
	 */
	public ActionForward exe_SETUPPROCESS(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		
		//set menubar tab
		request.setAttribute("ecan.config.menubar_tab", "setup");
		
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();

		try {
        // The factory result is discarded; an UnauthorizedException thrown by this call or by any
        // later step in this try is reported as error.setup.unauthorized.
        AuthorizationFactory.getInstance((IAuthenToken) session.getAttribute(Constants.EPASS_TOKEN));
			SetupEcan ecanUtil = new SetupEcan();
            //eCAN application setup
            ecanUtil.createEcan("admin");
            ResourceBundle rb = ResourceBundle
                    .getBundle("com.renrirex.ecan.setup.EcanSetup");
            Vector subapp = StringUtil.parseString(rb.getString("ecan.subapp"),",");
            for (int i=0;i<subapp.size();i++){
                ecanUtil.createEcanSubapp("admin",(String)subapp.get(i));
                Vector sub_subapp = StringUtil.parseString(rb.getString("ecan."+subapp.get(i)+".subapp"),",");
                for (int j=0;j<sub_subapp.size();j++)
                    ecanUtil.createEcanSubapp_sub("admin",(String)subapp.get(i),(String)sub_subapp.get(j));
            } 
			// Success is reported through the error list under the key error.setup.success, so the
			// page shows it like any other message.
			errors.add(ActionErrors.GLOBAL_ERROR,
					new ActionError("error.setup.success"));
		} catch (UnauthorizedException e) {
			// An unauthorized result still forwards to "success", carrying the
			// error.setup.unauthorized message; only other exceptions lead to "failure".
			errors.add(ActionErrors.GLOBAL_ERROR,
					new ActionError("error.setup.unauthorized"));
			logger.warn("unauthorized!");
		} catch (Exception e) {
			errors.add(ActionErrors.GLOBAL_ERROR,
					new ActionError("error.setup.failure"));
			logger.error("error:", e);
			saveErrors(request, errors);
			return mapping.findForward("failure");
		}

		// errors always holds one message here, either success or unauthorized, so this save
		// always runs.
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
		}
        
		return mapping.findForward("success");
		
	}


    /**
     * Saves a general error for the request and logs the exception message.
     *
     * @param request the current request
     * @param exception the exception that occurred
     */
	private void logError(HttpServletRequest request, Exception exception) {

		ActionErrors errors = new ActionErrors();
		errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
				"error.general", exception.getMessage()));
		saveErrors(request, errors);
		// The log line carries only the exception message, not the stack trace.
		if (logger.isErrorEnabled()) {
			logger.error(" [USER] Error - " + exception.getMessage());
		}

	}
}
