<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head><title>eCan - Change password</title></head>
<body>
<h1>Change password</h1>
<html:errors/>
<html:form action="/loginAgain" focus="loginid">
	<p>Login name or real name: <html:text property="loginid"/></p>
	<p>Old password: <html:password property="oldpassword"/></p>
	<p>New password: <html:password property="newpassword"/></p>
	<p>New password again: <html:password property="newpassword1"/></p>
	<p><html:submit value="Change and sign in"/></p>
</html:form>
</body>
</html:html>
