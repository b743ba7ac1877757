<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="hx" uri="urn:hx-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Uploaded</title></head>
<body>
<p>note: <hx:bean var="saved" property="note"/></p>
<p>saved file: <hx:bean var="saved" property="path"/></p>
<p>size: <hx:bean var="saved" property="size"/></p>
</body>
</html>
