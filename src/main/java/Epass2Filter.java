/*
 * Servlet filter that gates each HTTP request on Epass2 login and access rights. init optionally
 * replaces the login page list and the no-right page with filter parameters. doFilter first lets
 * any configured login page through. It then asks the Epass2 system manager for the requested URI;
 * unregistered URIs pass unchecked. For registered URIs, a session holding an Epass token passes
 * only with access or admin rights on the resource or on one of its modules, and is otherwise
 * forwarded to the no-right page. A session without a token is redirected to the first login page.
 */
import com.renrirex.ecan.core.Constants;
import com.renrirex.epass2.appsystem.IAppSystemManager;
import com.renrirex.epass2.appsystem.IModule;
import com.renrirex.epass2.appsystem.IResource;
import com.renrirex.epass2.appsystem.ResourceNotFoundException;
import com.renrirex.epass2.authorization.AuthorizationFactory;
import com.renrirex.epass2.base.IAuthenToken;
import com.renrirex.vfj.common.string.StringUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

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
 * Checks login and access rights of requested resources against Epass2.
 */
public class Epass2Filter implements Filter{

	private static Logger logger = Logger.getLogger(Epass2Filter.class.getName());
	private static IAppSystemManager systemManager = null;
	private FilterConfig filterConfig = null;
	/**
	 * Names of the filter init parameters that init reads to override the two paths below.
	 */
	private static String noRightPageParam = "norightpage";
	private static String loginPageParam = "loginpage";

	/**
	 * These are static, so a value set in init is shared by every instance of the filter in the
	 * class loader.
	 */
	private static String noRightPagePath = "/WEB-INF/jsp/errorNoright.jsp";
	/**
	 * May hold a comma-separated list, such as "/index.html,login.jsp"; the first entry is also
	 * the redirect target for users without a token.
	 */
	private static String loginPagePath = "/index.html";
	
	/**
	 * Default constructor.
	 */
	public Epass2Filter() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Filter#init(FilterConfig)
	 */
	public void init(FilterConfig config) throws ServletException {
		this.filterConfig = config;
		// A parameter is applied only when present, so an absent one keeps the default path.
		if (config.getInitParameter(loginPageParam) != null) {
			loginPagePath = config.getInitParameter(loginPageParam);
		}
		if (config.getInitParameter(noRightPageParam) != null) {
			noRightPagePath = config.getInitParameter(noRightPageParam);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Filter#doFilter(ServletRequest, ServletResponse,
	 *      FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		String resoureUri = "";
		if (request instanceof HttpServletRequest) {
			HttpServletRequest req = (HttpServletRequest) request;
			resoureUri = req.getRequestURI();
			logger.debug("URI <"+resoureUri+"> is accessed.");
			String pathInfo = req.getPathInfo();
			// The path inside the web application, such as servlet path "/login" plus path info
			// "/x" giving "/login/x"; it is compared with each login page so those pages never
			// need a token.
			String appPath = req.getServletPath() + (pathInfo != null ? pathInfo : "");
			Vector loginPages = StringUtil.parseString(loginPagePath, ",");
			for(int i=0; i<loginPages.size(); i++)	{
				String loginPage = (String)loginPages.get(i);
				// An entry without a leading slash is prefixed with one before the compare, so
				// "login.jsp" matches "/login.jsp".
				if ( appPath.equals( loginPage.startsWith("/") ? loginPage : "/" + loginPage ) )	{
					chain.doFilter(request, response);
					return;
				}
			}
			
			// check login, permission, access right.
			try {
				systemManager = AuthorizationFactory.getInstance().getAppSystemManager();
				// The result is discarded; the call only detects, through
				// ResourceNotFoundException, whether the URI is registered at all.
				systemManager.getResource(resoureUri);

				// check permission, if failed, forward to wrong page.
				IResource resource = null;
				IModule module = null;
				IAppSystemManager sysManager = null;
				HttpSession session = req.getSession();
				if (session.getAttribute( Constants.EPASS_TOKEN ) != null) {
					// The manager is built from the user's own token, so the rights checked below
					// are that user's rights.
					sysManager = AuthorizationFactory.getInstance
						((IAuthenToken) session.getAttribute( Constants.EPASS_TOKEN )).getAppSystemManager();
					resource = sysManager.getResource(resoureUri);
					// Resource-level rights are tried first; module rights are consulted only if
					// both are false.
					if ( resource.canAccess() || resource.canAdmin() )	{
						logger.debug("pass in resource access check.");
						chain.doFilter(request, response);
						return;
					}
					// Passing any one module that contains the resource is enough to grant the
					// request.
					Iterator it = sysManager.getResourceModules(resource);
					while(it.hasNext())	{
						module = (IModule)it.next();
						if ( module.canAccess() || module.canAdmin() ) {
							logger.debug("pass in module access check.");
							chain.doFilter(request, response);
							return;
						}
					}
	
					logger.debug("NOT pass check.");
					request.getRequestDispatcher( noRightPagePath ).forward( request, response );
				} else {
					logger.debug("no token found, redirect to login page.");
					// Redirects, not forwards, to the first login page under the context path,
					// adding a slash when the entry lacks one.
					String loginPage = (String)loginPages.get(0);
					((HttpServletResponse)response).sendRedirect( req.getContextPath()
						+ (loginPage.startsWith("/") ? "" : "/") + loginPage );
				}
			} catch (ResourceNotFoundException resException) {
				logger.debug("resource not found, so not check permissions.");
				chain.doFilter(request, response);
			} catch (Exception e) {
				System.err.println(e.toString());
				// Other failures are wrapped so the container reports them as a servlet error.
				throw new ServletException(e);
			}
		}
	}

	/**
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
		this.filterConfig = null;
	}
	

}
