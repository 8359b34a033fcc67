/*
 * JSP tag that writes its path attribute to the page only when the session's epass token grants
 * the entry attribute. All the work happens in doEndTag, because doStartTag always skips the body.
 * A missing token, a denied right or any exception leaves the page without the path.
 */
package com.renrirex.ecan.tag;

import com.renrirex.ecan.core.Constants;
import com.renrirex.ecan.filter.EpassCheck;
import com.renrirex.epass2.base.IAuthenToken;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>当会话中的 epass 管理令牌对 entry 有权限时, 输出 path 的内容</p>
 */

public final class AccessMenuTag extends TagSupport {

	public static Log logger = LogFactory.getLog(AccessMenuTag.class);
    protected String entry;
    protected String path;

    private static String ADMIN_TOKEN_ATTRIBUTE = Constants.EPASS_TOKEN;

	public int doStartTag() throws JspException {
        return SKIP_BODY;
    }

    public int doEndTag() throws JspException {
    	HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		// Passing true creates a session if needed, so the attribute lookup below never runs on a
		// null session.
		HttpSession session = request.getSession(true);
        int result = SKIP_BODY;
        boolean hasRight = false;
        try {
        	// Without a token the right check is not called and hasRight stays false.
        	if (session.getAttribute(ADMIN_TOKEN_ATTRIBUTE) != null) {
                hasRight = EpassCheck.isHaveRight((IAuthenToken) session.getAttribute(ADMIN_TOKEN_ATTRIBUTE), entry);
            }
			if (hasRight) {
				pageContext.getOut().println(path);
				result = EVAL_BODY_INCLUDE;
			}
        } catch (Exception e) {
        	   // Failures from the right check or the write are only logged, so the rest of the
        	   // page still renders without the path.
        	   logger.error(e.toString());
        }
        return result;
    }


    public void release() {
        super.release();
    }


	public String getEntry() {
		return entry;
	}


	public void setEntry(String entry) {
		this.entry = entry;
	}


	public String getPath() {
		return path;
	}


	public void setPath(String path) {
		this.path = path;
	}

}
