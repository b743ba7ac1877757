<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Not configured</title></head>
<body>
<p>No action has the path /about.jsp, so /about.jsp.hxf was forwarded to this page.</p>
</body>
</html>
