/*
 * Sends requests through a new ActionServlet set up with UTF-8 as its encoding, then checks what
 * the shop actions received and where the response went. The tests cover a method named after @ in
 * the path, exec when none is named, and a returned name running a further method. They also cover
 * redirects, failures wrapped in ServletException, unconfigured paths, and multipart bodies whose
 * fields and file reach the action as parameters.
 */
package com.telmelia.mvc.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.hx.mvc.Action;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.servlet.ServletException;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

public class ActionServletTest {

	/**
	 * The methods store what they received in request attributes, which the tests read back after
	 * the response is done; fail throws to show how errors come out.
	 */
	public static class ShopAction extends Action {
		public void exec() {
			request.setAttribute("ran", "exec");
		}

		public void list() {
			request.setAttribute("tags", getParameters("tag"));
			request.setAttribute("name", getParameter("name"));
		}

		public String check() {
			request.setAttribute("checked", "yes");
			return "list";
		}

		public void leave() {
		}

		public void fail() {
			throw new IllegalStateException();
		}

		public void upload() {
			request.setAttribute("note", getParameter("note"));
			request.setAttribute("file", getParameter("file"));
		}
	}

	static MockHttpServletRequest request(String method, String uri) {
		// The URI includes the context path, as a container gives it.
		MockHttpServletRequest request = new MockHttpServletRequest(method, "/ctx" + uri);
		request.setContextPath("/ctx");
		return request;
	}

	static MockHttpServletResponse send(MockHttpServletRequest request) throws Exception {
		MockServletConfig config = new MockServletConfig();
		config.addInitParameter("encoding", "UTF-8");
		ActionServlet servlet = new ActionServlet();
		servlet.init(config);
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		return response;
	}

	@Test
	public void namedMethodGetsEveryValueAndForwards() throws Exception {
		MockHttpServletRequest request = request("GET", "/shop@list.hxf");
		request.addParameter("tag", "a", "b");
		// the container decodes the query as ISO-8859-1
		request.addParameter("name", new String("中".getBytes("UTF-8"), "ISO-8859-1"));
		assertEquals("/list.jsp", send(request).getForwardedUrl());
		// Both values of the repeated tag parameter reach getParameters, in order.
		assertArrayEquals(new String[] { "a", "b" }, (String[]) request.getAttribute("tags"));
		// The UTF-8 bytes of 中, read as ISO-8859-1, must be turned back with the encoding
		// init-parameter for this to match.
		assertEquals("中", request.getAttribute("name"));
	}

	@Test
	public void pathWithoutMethodRunsExec() throws Exception {
		MockHttpServletRequest request = request("GET", "/shop.hxf");
		// A path with no @ part runs exec, which forwards to /home.jsp.
		assertEquals("/home.jsp", send(request).getForwardedUrl());
		assertEquals("exec", request.getAttribute("ran"));
	}

	@Test
	public void returnedNameRunsNextMethod() throws Exception {
		MockHttpServletRequest request = request("POST", "/shop@check.hxf");
		request.setContentType("application/x-www-form-urlencoded");
		request.addParameter("tag", "c");
		// check returns list, so list runs on the same request and its address decides the
		// forward; the tags attribute shows that list ran.
		assertEquals("/list.jsp", send(request).getForwardedUrl());
		assertEquals("yes", request.getAttribute("checked"));
		assertArrayEquals(new String[] { "c" }, (String[]) request.getAttribute("tags"));
	}

	@Test
	public void urlencodedPostWithCharsetDeliversDecodedValues() throws Exception {
		MockHttpServletRequest request = request("POST", "/shop@list.hxf");
		request.setContentType("application/x-www-form-urlencoded; charset=UTF-8");
		// the container has decoded the body in the named charset
		request.addParameter("name", "中");
		send(request);
		// With a charset in the content type, the values are used as the container gave them and
		// are not decoded again.
		assertEquals("中", request.getAttribute("name"));
	}

	@Test
	public void failuresReachTheServletButAMissingMethodOnlyForwards() throws Exception {
		ServletException missingClass = assertThrows(ServletException.class, () -> send(request("GET", "/broken.hxf")));
		// An unknown action class comes out as the cause of the ServletException.
		assertTrue(missingClass.getCause() instanceof ClassNotFoundException);
		assertThrows(ServletException.class, () -> send(request("GET", "/shop@fail.hxf")));
		// Asking for page, a method the action lacks, is not an error: the request is forwarded to
		// /page.jsp.
		assertEquals("/page.jsp", send(request("GET", "/shop@page.hxf")).getForwardedUrl());
	}

	@Test
	public void redirectTypeRedirectsUnderContext() throws Exception {
		MockHttpServletResponse response = send(request("GET", "/shop@leave.hxf"));
		// The redirect address gets the context path in front, and nothing is forwarded.
		assertEquals("/ctx/bye.jsp", response.getRedirectedUrl());
		assertNull(response.getForwardedUrl());
	}

	@Test
	public void unconfiguredPathIsForwardedToItself() throws Exception {
		// With no action entry, the path minus .hxf is forwarded to as a page, here /about.jsp; a
		// path under WEB-INF is refused with 404 instead.
		assertEquals("/about.jsp", send(request("GET", "/about.jsp.hxf")).getForwardedUrl());
		MockHttpServletResponse response = send(request("GET", "/WEB-INF/web.xml.hxf"));
		assertNull(response.getForwardedUrl());
		assertEquals(404, response.getStatus());
	}

	static MockHttpServletRequest multipart(String fileName, byte[] data) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The body has two parts split by the boundary XyZ: a text field note in UTF-8, and a file
		// part whose file name may be empty.
		body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"note\"\r\n\r\n中文\r\n"
				+ "--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(data);
		body.write("\r\n--XyZ--\r\n".getBytes("UTF-8"));
		MockHttpServletRequest request = request("POST", "/shop@upload.hxf");
		request.setContentType("multipart/form-data; boundary=XyZ");
		request.setContent(body.toByteArray());
		return request;
	}

	@Test
	public void multipartDeliversFieldsAndSavesFileBytes() throws Exception {
		// CR LF inside, a byte above 127, a line longer than one read, and a CR LF at the end
		byte[] data = new byte[3006];
		Arrays.fill(data, (byte) 'x');
		data[0] = 'a';
		data[1] = '\r';
		data[2] = '\n';
		data[3] = (byte) 200;
		data[3004] = '\r';
		data[3005] = '\n';
		MockHttpServletRequest request = multipart("a.bin", data);
		assertEquals("/upload.jsp", send(request).getForwardedUrl());
		assertEquals("中文", request.getAttribute("note"));
		// The file parameter holds the path where the upload was saved, and the saved name ends
		// with the name the client sent.
		File saved = new File((String) request.getAttribute("file"));
		assertTrue(saved.getName().endsWith("a.bin"));
		// The bytes match exactly: the CR LF inside and at the end of the data are kept, and only
		// the CR LF before the closing boundary is dropped.
		assertArrayEquals(data, Files.readAllBytes(saved.toPath()));
		saved.delete();
	}

	@Test
	public void multipartWithNoFileChosenDeliversFieldsOnly() throws Exception {
		MockHttpServletRequest request = multipart("", new byte[0]);
		send(request);
		assertEquals("中文", request.getAttribute("note"));
		// An empty file name gives no file parameter at all, while note still arrives.
		assertNull(request.getAttribute("file"));
	}
}
