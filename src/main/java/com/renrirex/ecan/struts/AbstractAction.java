/*
 * Gates every Struts action behind a session login check: execute looks for the user attribute in
 * the session and forwards to the "welcome" mapping when it is absent. Otherwise it hands the
 * request to the subclass's executeAction, so subclasses put their work there.
 */
package com.renrirex.ecan.struts;

import com.renrirex.ecan.core.Constants;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class AbstractAction extends Action {

	protected Logger logger = Logger.getLogger(AbstractAction.class);
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException
	{
		if(!userIsLogedIn(request)) {
			return mapping.findForward("welcome");
		} else {
			return this.executeAction(mapping, form, request, response);
		}
	}
	
	public abstract ActionForward executeAction(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException;
	
	public boolean userIsLogedIn(HttpServletRequest request) {
		// getSession() creates a session when none exists, so a first-time visitor gets an empty
		// session and counts as logged out instead of causing a null session.
		HttpSession session = request.getSession();
		if(session.getAttribute(Constants.ECAN_USER_SESSIONKEY)==null)
		{
			logger.debug("session timeout or maybe login again! return login: "
					+ request.getClass());
			return false;
		}
		return true;
	}
}
