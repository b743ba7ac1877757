<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="hx" uri="urn:hx-tags" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>Received</title><hx:css href="/css/site.css"/></head>
<body>
<p>Method: ${method}</p>
<hx:if expression="${checked}"><p>check ran first and chained to list.</p></hx:if>
<p>name: <hx:bean var="received" property="name"/></p>
<p>tag: <hx:bean var="received" property="tag"/></p>
<ul><hx:iterator list="${items}" var="row"><li><hx:bean var="row" property="title"/>: <hx:bean var="row" property="price"/></li></hx:iterator></ul>
<ul><hx:iterator list="${stock}" var="count"><li>${count}</li></hx:iterator></ul>
<p>Bean: <hx:bean var="item" property="title"/></p>
<p>Map: <hx:bean var="shop" property="name"/></p>
<p>Now: <hx:datetime var="${now}" pattern="yyyy-MM-dd HH:mm"/></p>
<p id="json"></p>
<script type="text/javascript">
var shop = JSON.parse('<hx:json value="shop"/>');
document.getElementById('json').textContent = 'JSON: ' + shop.name + ', open: ' + shop.open + ', prices: ' + shop.prices.join(' ');
</script>
<p><a href="<hx:base/>/index.jsp">Back</a></p>
</body>
</html>
