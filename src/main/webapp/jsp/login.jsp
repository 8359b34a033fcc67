<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head><title>eCan - Sign in</title></head>
<body>
<h1>Sign in</h1>
<html:errors/>
<html:form action="/login" focus="loginid">
	<p>Login name or real name: <html:text property="loginid"/></p>
	<p>Password: <html:password property="password"/></p>
	<p><label><input type="checkbox" name="AutoLogin" value="on"/> Sign me in automatically for</label>
		<select name="AutoLoginExpire"><option value="86400">a day</option><option value="604800">a week</option></select></p>
	<p><html:submit value="Sign in"/></p>
</html:form>
</body>
</html:html>
