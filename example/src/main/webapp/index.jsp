<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="hx" uri="urn:hx-tags" %>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>hx-web example</title>
<hx:css href="css\site.css" charset="UTF-8"/>
<hx:javascript src="js/site.js" charset="UTF-8"/>
<%-- the services that these three point at are not part of this code --%>
<hx:ajax jquery="true"/>
<hx:upload/>
<hx:archReader/>
</head>
<body>
<p>Context path: <hx:base/></p>
<ul>
	<li><a href="<hx:furl path="/demo"/>">the default method exec</a></li>
	<li><a href="<hx:furl path="/demo" method="list"/>?tag=a&amp;tag=b&amp;name=%E4%B8%AD">list, with repeated values</a></li>
	<li><a href="<hx:furl path="/demo" method="check"/>?tag=c">check, which chains to list</a></li>
	<li><a href="<hx:furl path="/demo" method="leave"/>">leave, which redirects back here</a></li>
	<li><a href="<hx:furl path="/about.jsp"/>">an action that is not configured</a></li>
</ul>
<form method="post" action="<hx:furl path="/demo" method="list"/>">
	<input name="name" value="中">
	<label><input type="checkbox" name="tag" value="x" checked> x</label>
	<label><input type="checkbox" name="tag" value="y" checked> y</label>
	<button>Send</button>
</form>
<form method="post" enctype="multipart/form-data" action="<hx:furl path="/demo" method="upload"/>">
	<input name="note" value="中">
	<input type="file" name="file">
	<button>Upload</button>
</form>
</body>
</html>
