<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head><title>eCan - Not signed in</title></head>
<body>
<h1>Not signed in</h1>
<p>You have not signed in, or your session has timed out.</p>
<p><a href="${pageContext.request.contextPath}/index.html">Sign in</a></p>
</body>
</html:html>
