/*
 * Serializes any object as a JSON object by calling its public no-argument get-methods through
 * reflection. Each value is converted through the shared JsonFactory.
 */
package com.hx.web.tags;

import java.lang.reflect.Method;

class BeanInvoker extends BaseInvoker {

	public BeanInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	public String getJson() {
		

		Object value = getValue();

		
		StringBuilder builder = new StringBuilder(); 
		builder.append("{");
		
		// A null value yields {}.
		if(value!=null){
			Method[] methods = value.getClass().getMethods();
			int pos=0;
			for(Method method:methods){
				String name = method.getName();
				
				if(name==null) continue;
				
				// Only names that start with get and are longer than three characters pass this
				// check; getClass is excluded below.
				if(name.indexOf("get")!=0 || name.length()<4) continue;
				
				if(method.getParameterTypes().length!=0) continue;
				
				if(name.equals("getClass")) continue; 
				
				Object prop;
				try {
					prop = method.invoke(value);
					String finalName = name.substring(3);
					// The key is the rest of the name with its first letter lowercased, so
					// getUserName gives userName.
					finalName = finalName.substring(0,1).toLowerCase()+finalName.substring(1);
					// A getter that throws is left out, comma and all.
					if(pos>0){
						 builder.append(",");
					}
					builder.append("\""+finalName+"\":"+jsonFactory.toJson(prop));
					pos++;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
			
		builder.append("}");
		 
		return builder.toString();
	}

}
