<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html:html>
<head><title>eCan - Licence</title></head>
<body>
<h1>Licence</h1>
<p>The eCan licence is not valid or has expired. Please ask your supplier for a licence.</p>
</body>
</html:html>
