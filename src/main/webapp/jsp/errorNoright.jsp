<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head><title>eCan - No right</title></head>
<body>
<h1>No right</h1>
<p>You have no right to this page.</p>
</body>
</html:html>
