<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head><title>eCan - Setup</title></head>
<body>
<h1>Setup</h1>
<p>Tab: ${requestScope["ecan.config.menubar_tab"]}</p>
<html:errors/>
<form method="post" action="${pageContext.request.contextPath}/setupProcess.do">
	<p><input type="submit" value="Set eCan up"/></p>
</form>
<p><a href="${pageContext.request.contextPath}/main.do">Main page</a></p>
</body>
</html:html>
