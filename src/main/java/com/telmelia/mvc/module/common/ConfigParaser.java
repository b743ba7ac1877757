/*
 * Loads the /renee-mvc.xml classpath resource into a map from each action path to an ActionBean
 * holding its class name and its methods by name. Each element child of an action becomes a
 * MethodBean whose name defaults to exec, type to dispatcher and addr to the action's own path.
 * newInstance is synchronized and builds the single instance lazily, so the file is read only on
 * first use. A parse failure is printed and leaves whatever was loaded up to that point.
 */
package com.telmelia.mvc.module.common;

import com.telmelia.mvc.module.common.NodeNames.DEFAULT;
import com.telmelia.mvc.module.common.NodeNames.TYPES;
import com.telmelia.mvc.module.util.ActionBean;
import com.telmelia.mvc.module.util.MethodBean;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ConfigParaser {

	/**
	 * Filled only while the constructor runs, then returned as it is by getActions.
	 */
	private Map<String, ActionBean> actions = new HashMap<String, ActionBean>();
	
	private static ConfigParaser instance;

	private ConfigParaser() {
		parseConfig();
	}
	
	public static synchronized ConfigParaser newInstance() {
		return instance == null ? (instance=new ConfigParaser()) : instance;
	}
	

	public Map<String, ActionBean> getActions() {
		return actions;
	}

	private void parseConfig() {

		try {

			DocumentBuilderFactory dbFact = DocumentBuilderFactory.newInstance();
			// 禁止解析外部实体
			dbFact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFact.setExpandEntityReferences(false);
			DocumentBuilder builder = dbFact.newDocumentBuilder();
			// Looked up from the classpath root. If the resource is missing, parse receives null
			// and throws, which leaves the map empty.
			InputStream configIn = ConfigParaser.class.getResourceAsStream("/renee-mvc.xml");
			Document doc = builder.parse(configIn);

			Element root = doc.getDocumentElement();
			// getElementsByTagName searches all descendants, so action elements at any depth are
			// picked up in document order.
			NodeList actionNodes = root.getElementsByTagName(NodeNames.ACTION);
			int actionSize = actionNodes.getLength();

			for (int i = 0; i < actionSize; i++) {

				Node actionNode = actionNodes.item(i);

				NamedNodeMap actionMap = actionNode.getAttributes();

				Node pathNode = actionMap.getNamedItem(NodeNames.PATH);

				// An action that lacks either a path or a class attribute is skipped entirely.
				if (pathNode == null)
					continue;

				String path = pathNode.getNodeValue();

				Node classNode = actionMap.getNamedItem(NodeNames.CLASS);

				if (classNode == null)
					continue;

				String className = classNode.getNodeValue();

				ActionBean actionBean = new ActionBean();

				// A later action with the same path replaces an earlier one.
				actions.put(path, actionBean);

				actionBean.setActionClass(className);
				actionBean.setPath(path);


				Map<String, MethodBean> methodMap = new HashMap<String, MethodBean>();

				actionBean.setMethods(methodMap);

				NodeList methods = actionNode.getChildNodes();
				int methodSize = methods.getLength();

				for (int j = 0; j < methodSize; j++) {

					Node methodNode = methods.item(j);

					int type = methodNode.getNodeType();

					// Text and comment nodes are ignored, but every element child counts as a
					// method whatever its tag name.
					if (type != Node.ELEMENT_NODE) {
						continue;
					}

					NamedNodeMap map = methodNode.getAttributes();

					Node nameNode = map.getNamedItem(NodeNames.NAME);

					MethodBean methodBean = new MethodBean();

					if (nameNode == null) {
						methodBean.setName(DEFAULT.EXEC);
						// If a method name repeats, the last definition wins.
						methodMap.put(methodBean.getName(), methodBean);
					} else {
						methodBean.setName(nameNode.getNodeValue());
						methodMap.put(methodBean.getName(), methodBean);
					}


					Node methodType = map.getNamedItem(NodeNames.TYPE);

					if (methodType != null) {
						methodBean.setType(methodType.getNodeValue());
					} else {
						methodBean.setType(TYPES.DISPATCHER);
					}

					Node addrNode = map.getNamedItem(NodeNames.ADDR);
					if (addrNode != null) {
						methodBean.setAddr(addrNode.getNodeValue());
					} else {
						methodBean.setAddr(path);
					}

				}
			}
			configIn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
