package com.telmelia.mvc.module;

import com.telmelia.mvc.module.common.ConfigParaser;
import com.telmelia.mvc.module.common.NodeNames.BACKVALUE;
import com.telmelia.mvc.module.common.NodeNames.DEFAULT;
import com.telmelia.mvc.module.common.NodeNames.TYPES;
import com.telmelia.mvc.module.util.ActionBean;
import com.telmelia.mvc.module.util.MethodBean;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Does all of its work in the constructor. It maps the request URI to a configured action, injects
 * the request parameters, runs the action's methods and then forwards or redirects.
 */
public class RequestParser {

	private static final String TMP_PATH = "TMP";

	private String encoding;

	private HttpServletRequest request;
	private HttpServletResponse response;
	private ServletContext application;
	private ConfigParaser config = ConfigParaser.newInstance();

	public RequestParser(HttpServletRequest request, HttpServletResponse response, ServletContext application, String encoding) throws Exception {

		this.request = request;
		this.response = response;
		this.application = application;
		this.encoding = encoding;

		process();
	}

	/**
	 * 执行逻辑
	 * 
	 * @throws Exception
	 */
	private void process() throws Exception {

		String backValue = BACKVALUE.OK;
		// Passing the URI through File normalises the path. The replace turns any backslashes that
		// produces back into URL slashes.
		String requestUri = new File(request.getRequestURI()).getPath().replace("\\", "/");

		String contextPath = request.getContextPath();

		String path = getPath(contextPath, requestUri);
		String classPath = getRequestPath(path);
		String methodName = getRequestMethod(path);

		// The part before "@" must equal an action's path attribute in the config.
		ActionBean actionBean = config.getActions().get(classPath);

		boolean inited = false;

		Class<?> clazz = null;
		Object instance = null;

		if (actionBean != null) {

			String className = actionBean.getActionClass();
			try {
				clazz = Class.forName(className);
				instance = clazz.newInstance();
				// Only ActionInterface instances get process called. Others leave inited false, so
				// no parameters are injected.
				if (instance instanceof ActionInterface) {
					Method processMethod = clazz.getMethod("process", ServletContext.class, HttpServletRequest.class, HttpServletResponse.class);
					processMethod.invoke(instance, application, request, response);
					inited = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

		} else {
			backValue = BACKVALUE.ERROR;
		}

		// Parameters are injected only after process has stored the servlet objects on the action.
		if (inited) {
			try {
				invokeParams(clazz, instance);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// With no action, backValue is ERROR, so goForward takes the forward-to-classPath branch
		// and never reads the null bean.
		if (actionBean == null) {
			goForward(backValue, classPath, methodName, null);
			return;
		}

		doNext(instance, actionBean.getMethods(), methodName, backValue, classPath, actionBean);
	}

	/**
	 * 
	 * 递归方法，用以处理指定方法的返回值
	 * 
	 * @param instance
	 * 
	 * @param methods
	 * 
	 * @param methodName 起始方法名
	 * 
	 * @param backValue
	 * 
	 * @param classPath
	 * 
	 * @param bean
	 * 
	 * @throws Exception
	 */
	private void doNext(Object instance, Map<String, MethodBean> methods, String methodName, String backValue, String classPath, ActionBean bean) throws Exception {
		// Only names listed under the action in the config are ever invoked.
		MethodBean methodBean = methods.get(methodName);

		if (methodBean != null)
			try {
				// getMethod finds public no-argument methods only.
				Method exec = instance.getClass().getMethod(methodName);
				if (exec != null) {
					Object value = exec.invoke(instance);
					// A String return names the next method to run, so methods can chain. Any
					// other return forwards using the current method's entry.
					if (value instanceof String) {
						doNext(instance, bean.getMethods(), value.toString().trim(), backValue, classPath, bean);
						return;
					}
				}

				goForward(backValue, classPath, methodName, bean);
			} catch (NoSuchMethodException e) {
				// A configured name with no such method only forwards; other failures reach the servlet.
				goForward(backValue, classPath, methodName, bean);
			}
		else {
			goForward(backValue, classPath, methodName, bean);
		}
	}

	/**
	 * 
	 * 向前跳转
	 * 
	 * @param backValue 方法返回值
	 * 
	 * @param classPath 请求访问的path(HXC/xxx)
	 * 
	 * @param methodName 执行的方法名
	 * 
	 * @param bean 配置文件所对应的对象
	 * 
	 * @throws Exception
	 */
	private void goForward(String backValue, String classPath, String methodName, ActionBean bean) throws Exception {
		// On OK the method's addr is used. Dispatcher forwards inside the context; any other type
		// redirects with the context path prefixed. A method with no entry gets no response here.
		if (backValue.equals(BACKVALUE.OK)) {
			MethodBean nextBean = bean.getMethods().get(methodName);
			if (nextBean != null) {
				if (TYPES.DISPATCHER.equals(nextBean.getType())) {
					request.getRequestDispatcher(nextBean.getAddr()).forward(request, response);
				} else {
					response.sendRedirect(request.getContextPath() + nextBean.getAddr());
				}
			}
		} else if (classPath.toUpperCase().matches("/(WEB|META)-INF(/.*)?")) {
			// Nothing under WEB-INF or META-INF is served for a client's path.
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
		} else {
			request.getRequestDispatcher(classPath).forward(request, response);
		}
	}

	/**
	 * 截取请求路径
	 * 
	 * @param contextPath
	 * 
	 * @param requestUri
	 * 
	 * @return
	 */
	private String getPath(String contextPath, String requestUri) {
		// The URI needs a "." after the context path; everything from the last "." on is dropped.
		int end = requestUri.lastIndexOf(".");
		return requestUri.substring(contextPath.length(), end);
	}

	/**
	 * 截取请求的action路径(@符号以前的路径)
	 * 
	 * @param path
	 * 
	 * @return
	 */
	private String getRequestPath(String path) {

		// With no "@" the whole path is the action path.
		String[] items = path.split("@");
		return items[0];
	}

	/**
	 * 获取执行方法名称(@符号以后的路径)
	 * 
	 * @param path
	 * 
	 * @return
	 */
	private String getRequestMethod(String path) {

		// With several "@" the last segment wins: "/a@b@c" gives method "c".
		String[] items = path.split("@");
		if (items.length > 1)
			return items[items.length - 1];

		// No "@" means the default method "exec".
		return DEFAULT.EXEC;
	}

	/**
	 * 将请求参数注入到Action中
	 * 
	 * @param clazz
	 * 
	 * @param instance
	 * 
	 * @throws Exception
	 */
	private void invokeParams(Class<?> clazz, Object instance) throws Exception {

		String method = request.getMethod();
		String contentType = request.getContentType();

		// GET and urlencoded bodies go through the container's parameter map. Repeated names
		// deliver each value through its own setParameter call. A body whose content type names a
		// charset has been decoded in it by the container already.
		boolean decoded = !"GET".equalsIgnoreCase(method) && request.getCharacterEncoding() != null;
		if ("GET".equalsIgnoreCase(method) || (contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded"))) {
			Enumeration<?> enu = request.getParameterNames();
			while (enu.hasMoreElements()) {
				String name = (String) enu.nextElement();
				for (String value : request.getParameterValues(name)) {
					setValue(clazz, instance, name, decoded ? value : convertEncoding(value));
				}
			}

		} else if (contentType.indexOf("multipart/form-data; boundary") == 0) {
			parseFile(clazz, instance, System.getenv(TMP_PATH));
		}
	}

	private void parseFile(Class<?> clazz, Object instance, String tmp) throws Exception {

		ServletInputStream stream = request.getInputStream();

		byte[] tmpByte = new byte[2024];
		int len = 0;
		// The first line is the boundary.
		String boundary = null;

		// The current part: its field name, its file name (null for a text field), whether its
		// headers are still being read, and its body so far.
		String name = null;
		String fileName = null;
		boolean head = false;
		// A read shorter than a whole line leaves the next read inside that line.
		boolean lineStart = true;
		ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
		while ((len = stream.readLine(tmpByte, 0, tmpByte.length)) > 0) {
			boolean atStart = lineStart;
			lineStart = tmpByte[len - 1] == '\n';
			String line = new String(tmpByte, 0, len, "ISO-8859-1");

			if (boundary == null) {
				boundary = line.trim();
				head = true;
			} else if (atStart && line.startsWith(boundary)) {
				// A boundary ends the part before it.
				savePart(clazz, instance, tmp, name, fileName, bytesOut.toByteArray());
				name = null;
				fileName = null;
				head = true;
				bytesOut.reset();
			} else if (head) {
				line = new String(tmpByte, 0, len, encoding).trim();
				if (line.length() == 0) {
					head = false;
				} else if (line.toLowerCase().startsWith("content-disposition:")) {
					name = headerValue(line, "name");
					fileName = headerValue(line, "filename");
				}
			} else {
				bytesOut.write(tmpByte, 0, len);
			}
		}
	}

	/**
	 * A text field goes to the action as its value; a file field as the path of a new file in tmp
	 * that holds its bytes. A file field with no file chosen is skipped.
	 */
	private void savePart(Class<?> clazz, Object instance, String tmp, String name, String fileName, byte[] bytes) throws Exception {
		if (name == null)
			return;

		// The CR LF before the boundary is not part of the value.
		int count = bytes.length;
		if (count >= 2 && bytes[count - 2] == '\r' && bytes[count - 1] == '\n')
			count -= 2;

		if (fileName == null) {
			setValue(clazz, instance, name, new String(bytes, 0, count, encoding));
		} else if (fileName.length() > 0) {
			// Some browsers send the whole client path; only the file's own name is kept.
			fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
			File file = File.createTempFile("upload", "_" + fileName, new File(tmp == null ? System.getProperty("java.io.tmpdir") : tmp));
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(bytes, 0, count);
			} finally {
				out.close();
			}
			setValue(clazz, instance, name, file.getAbsolutePath());
		}
	}

	/**
	 * Reads key="value" from a header line such as Content-Disposition.
	 */
	private String headerValue(String line, String key) {
		for (String item : line.split(";")) {
			item = item.trim();
			if (item.startsWith(key + "=")) {
				return item.substring(key.length() + 1).replace("\"", "");
			}
		}
		return null;
	}

	private void setValue(Class<?> clazz, Object instance, String key, String value) throws Exception {
		// The action class must expose a public setParameter(String, String).
		Method setParameter = clazz.getMethod("setParameter", String.class, String.class);
		setParameter.invoke(instance, key, value);
	}

	private String convertEncoding(String value) throws Exception {
		// Reinterprets text the container decoded as ISO-8859-1 in the configured encoding. For
		// example, the three UTF-8 bytes of "中" read as three Latin-1 characters become one
		// character again.
		return new String(value.getBytes("ISO-8859-1"), encoding);
	}
}
