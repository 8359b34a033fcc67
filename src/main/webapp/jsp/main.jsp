<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="/WEB-INF/ecan.tld" prefix="ecan" %>
<html:html>
<head><title>eCan - Main page</title></head>
<body>
<h1>Main page</h1>
<p>Welcome, ${sessionScope.username} (${sessionScope.userdeptname})</p>
<ul>
	<ecan:accessMenu entry="/setupInfo.do" path="<li><a href=\"${pageContext.request.contextPath}/setupInfo.do\">Setup information</a></li>"/>
	<ecan:accessMenu entry="/setup.do" path="<li><a href=\"${pageContext.request.contextPath}/setup.do\">Setup</a></li>"/>
</ul>
</body>
</html:html>
