package com.renrirex.ecan.filter;

import com.renrirex.ecan.core.Constants;
import com.renrirex.epass2.base.IAuthenToken;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
*
* <p>文件名称: EcanFilter.java </p>
* <p>摘 要: Filter for Ecan </p>
*/
public final class EcanFilter implements Filter {

    private static String loginPath = "/login.do";
    private static String welcomePath = "/welcome.do";
    private static String loginAgainPath = "/loginAgain.do";
    private static String noRightPath = "/jsp/errorNoright.jsp";
    
    private static String timeoutPath = "/jsp/errorTimeout.jsp";
    
    private static String tokenAttribute = Constants.EPASS_TOKEN;
    private static Logger log = Logger.getLogger(EcanFilter.class);
    private FilterConfig filterConfig = null;
    /*
     * (non-Javadoc)
     * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest, javax.servlet.ServletResponse,
     *      javax.servlet.FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
                    throws IOException, ServletException {

        HttpServletRequest req = (HttpServletRequest) request;
        HttpServletResponse res = (HttpServletResponse) response;
        HttpSession session = req.getSession(true);
        String reqURI = processPath(req);

        log.debug("processed reqURI: " + reqURI);

        if (session.getAttribute(tokenAttribute) == null) {
            if (!loginPath.equals(reqURI) && !welcomePath.equals(reqURI) && !loginAgainPath.equals(reqURI)) {
                //if the session has no token, then the user must be logged out
                req.getRequestDispatcher(timeoutPath).forward(request, response);
                return;
            } 
        } else {
            IAuthenToken token = (IAuthenToken)session.getAttribute(tokenAttribute);
            boolean isRight = EpassCheck.getInstance().isHaveRight(token, reqURI);
            if(!isRight){
                //Does the current user have the rightness of the resource
                req.getRequestDispatcher(noRightPath).forward(request, response);
                return;
            }
        }
        
        if (filterConfig == null) {
            return;
        }
        chain.doFilter(request, response);
    }

	/*
     * (non-Javadoc)
     * @see javax.servlet.Filter#destroy()
     */
    public void destroy() {

    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
     */
    public void init(FilterConfig filterConfig) {

        this.filterConfig = filterConfig;
    }

    /**
     * Strip the context path from the input request URI.
     * @param request The input request
     */
    protected String processPath(HttpServletRequest request) {

        return request.getRequestURI().substring(request.getContextPath().length());

    }

} // end of class EcanFilter
