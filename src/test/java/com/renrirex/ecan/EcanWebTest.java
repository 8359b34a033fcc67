/*
 * Starts the web application from src/main/webapp in an embedded Jetty on a free port, and each
 * test drives it over HTTP through get, post and read. The static server and base are set once in
 * startJetty before any test and are shared by all of them. newUser installs a new JVM-wide cookie
 * handler, so every connection after it acts as a new browser with no session or cookies.
 * connections counts the database's open sessions. The last test calls MainAction directly, with
 * proxies in place of the servlet objects.
 */
package com.renrirex.ecan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrirex.ecan.login.MainAction;
import com.renrirex.vfj.db.dao.ConnectionFactory;
import com.renrirex.vfj.security.Blowfish;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.jetty.annotations.AnnotationConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The web application in Jetty as web.xml and struts-config.xml join it, used by
 * a client that keeps cookies.
 */
public class EcanWebTest {

	private static Server server;
	private static String base;

	@BeforeClass
	public static void startJetty() throws Exception {
		// Port 0 lets the system pick a free port; the port actually bound is read back once the
		// server has started.
		server = new Server(0);
		// Puts annotation scanning into the server's default configuration list, ahead of the
		// jetty-web.xml step.
		Configuration.ClassList.setServerDefault(server).addBefore(
				JettyWebXmlConfiguration.class.getName(), AnnotationConfiguration.class.getName());
		WebAppContext webapp = new WebAppContext("src/main/webapp", "/");
		// Limits the container jars that are scanned to those whose file name starts with
		// "struts-".
		webapp.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern", ".*/struts-[^/]*\\.jar$");
		server.setHandler(webapp);
		server.start();
		// Valid only after start, because only then does the connector have a local port.
		base = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
	}

	@AfterClass
	public static void stopJetty() throws Exception {
		server.stop();
	}

	@Test
	public void welcomeEndsOnTheLicencePage() throws Exception {
		newUser();
		// index.html only points on to welcome.do; the page that welcome.do renders is then
		// checked separately.
		assertTrue(get("/index.html").contains("url=welcome.do"));
		assertTrue(get("/welcome.do").contains("<h1>Licence</h1>"));
	}

	@Test
	public void signInByLoginNameOrRealNameShowsTheMainPage() throws Exception {
		CookieManager cookies = newUser();
		// Every sign-in here goes through the handler that newUser installed, so all of them share
		// one session.
		assertTrue(post("/login.do", "loginid=admin&password=wrong").contains("Wrong login name or password."));
		// A failed sign-in must not hold on to a database session: the count before and after a
		// second wrong password must be equal.
		int connections = connections();
		post("/login.do", "loginid=admin&password=wrong");
		assertEquals(connections, connections());
		// The session id is taken before the successful sign-in, and a different one afterwards
		// shows that signing in replaced the session.
		String session = cookie(cookies, "JSESSIONID");
		String main = post("/login.do", "loginid=admin&password=admin&AutoLogin=on&AutoLoginExpire=600");
		assertTrue(main, main.contains("Welcome, Administrator (Development)"));
		assertFalse(session.equals(cookie(cookies, "JSESSIONID")));
		assertEquals("admin", cookie(cookies, "ecan.username"));
		// The remembered password cookie holds the password encrypted with Blowfish under the key
		// "ecan".
		assertEquals("admin", new Blowfish("ecan").decryptString(cookie(cookies, "ecan.encodedpassword")));

		// Signs in with a real name ("+" encodes its space) and without AutoLogin, after which the
		// remembered login name cookie is gone.
		post("/login.do", "loginid=Li+Si&password=li");
		assertTrue(get("/main.do").contains("Welcome, Li Si (Sales)"));
		assertEquals(null, cookie(cookies, "ecan.username"));
	}

	@Test
	public void anExpiredPasswordIsChangedAtSignIn() throws Exception {
		newUser();
		// wang's password has expired, so signing in leads to the change-password page rather than
		// the main page.
		assertTrue(post("/login.do", "loginid=wang&password=wang").contains("Your password has expired"));
		assertTrue(post("/loginAgain.do", "loginid=wang&oldpassword=wang&newpassword=a&newpassword1=b")
				.contains("The two new passwords are not the same."));
		assertTrue(post("/loginAgain.do", "loginid=wang&oldpassword=bad&newpassword=a&newpassword1=a")
				.contains("Wrong login name or password."));
		assertTrue(post("/loginAgain.do", "loginid=wang&oldpassword=wang&newpassword=new&newpassword1=new")
				.contains("Welcome, Wang Wu (Sales)"));

		// A new cookie handler starts a fresh session, so success here shows the new password was
		// stored, not just kept in the old session.
		newUser();
		assertTrue(post("/login.do", "loginid=wang&password=new").contains("Welcome, Wang Wu (Sales)"));
	}

	@Test
	public void afterSetupOnlyTheGroupAndAdminReachTheSetupPages() throws Exception {
		newUser();
		post("/login.do", "loginid=admin&password=admin");
		// Running setup twice: the first run succeeds and the second reports failure.
		assertTrue(post("/setupProcess.do", "").contains("eCan has been set up."));
		assertTrue(post("/setupProcess.do", "").contains("Setting eCan up failed."));
		assertTrue(get("/setupInfo.do").contains("Tab: info"));

		newUser();
		String main = post("/login.do", "loginid=zhang&password=zhang");
		// zhang is offered both setup links on the main page.
		assertTrue(main, main.contains("/setupInfo.do\">Setup information</a>") && main.contains("/setup.do\">Setup</a>"));
		assertTrue(get("/setup.do").contains("Tab: setup"));
		assertTrue(get("/jsp/setup.jsp").contains("<h1>Setup</h1>"));

		newUser();
		// li's main page shows no setup link, and both the action and the JSP answer with the
		// no-right page.
		assertFalse(post("/login.do", "loginid=li&password=li").contains("Setup"));
		assertTrue(get("/setup.do").contains("<h1>No right</h1>"));
		assertTrue(get("/jsp/setup.jsp").contains("<h1>No right</h1>"));

		newUser();
		// With no cookies at all, the action shows its own page, while the JSP redirects to
		// index.html.
		assertTrue(get("/setup.do").contains("<h1>Not signed in</h1>"));
		HttpURLConnection page = (HttpURLConnection) new URL(base + "/jsp/setup.jsp").openConnection();
		// Without this, the connection would follow the redirect and the 302 status and Location
		// header could not be checked.
		page.setInstanceFollowRedirects(false);
		assertEquals(302, page.getResponseCode());
		assertEquals(base + "/index.html", page.getHeaderField("Location"));
	}

	@Test
	public void theMainPageSendsAUserWithoutUseridToWelcome() throws Exception {
		// The session answers null to every call, so it holds no attributes; the request answers
		// every call with that session.
		final HttpSession session = (HttpSession) proxy(HttpSession.class, null);
		HttpServletRequest request = (HttpServletRequest) proxy(HttpServletRequest.class, session);
		ActionMapping mapping = new ActionMapping();
		mapping.addForwardConfig(new ActionForward("welcome", "/welcome.do", false));
		mapping.addForwardConfig(new ActionForward("success", "/jsp/main.jsp", false));
		// The mapping offers both forwards; getting /welcome.do shows that execute chose "welcome"
		// over the "success" that executeAction returns.
		assertEquals("/welcome.do", new MainAction().execute(mapping, null, request, null).getPath());
	}

	/**
	 * Every method of the proxy returns the same answer, whatever its name or arguments.
	 */
	private static Object proxy(Class type, final Object answer) {
		return Proxy.newProxyInstance(EcanWebTest.class.getClassLoader(), new Class[] {type},
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return answer;
					}
				});
	}

	private static CookieManager newUser() {
		// A null store makes the manager keep its cookies in memory; ACCEPT_ALL keeps every cookie
		// the server sets.
		CookieManager cookies = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
		CookieHandler.setDefault(cookies);
		return cookies;
	}

	/**
	 * Returns the value of the first cookie with that name for any URI, or null when there is
	 * none.
	 */
	private static String cookie(CookieManager cookies, String name) {
		for (Iterator it = cookies.getCookieStore().getCookies().iterator(); it.hasNext();) {
			HttpCookie cookie = (HttpCookie) it.next();
			if (cookie.getName().equals(name)) {
				return cookie.getValue();
			}
		}
		return null;
	}

	private static int connections() throws Exception {
		Connection con = ConnectionFactory.instance().getConnection();
		try {
			// Counts the rows of H2's sessions table. The connection used here is counted too, so
			// two counts taken this way can be compared.
			ResultSet rs = con.createStatement().executeQuery("select count(*) from information_schema.sessions");
			rs.next();
			return rs.getInt(1);
		} finally {
			con.close();
		}
	}

	private static String get(String path) throws Exception {
		return read((HttpURLConnection) new URL(base + path).openConnection());
	}

	/**
	 * The form must already be URL-encoded, and it is sent as UTF-8. Asking for output makes the
	 * request a POST.
	 */
	private static String post(String path, String form) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(base + path).openConnection();
		con.setDoOutput(true);
		OutputStream out = con.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		return read(con);
	}

	private static String read(HttpURLConnection con) throws Exception {
		// For statuses of 400 and above getInputStream throws, so the error stream is read to get
		// the error page.
		InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads in 4096-byte blocks until read returns -1 at the end of the stream.
		for (int n; (n = in.read(buf)) > 0;) {
			page.write(buf, 0, n);
		}
		in.close();
		return page.toString("UTF-8");
	}
}
