/*
 * Serializes a primitive boolean array as a JSON array, converting each element through the shared
 * JsonFactory and separating elements with commas.
 */
package com.hx.web.tags;

class BooleanArrayInvoker extends BaseInvoker {

	public BooleanArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		 boolean[] values =(boolean[]) super.getValue();
		 StringBuilder builder = new StringBuilder(); 
		 builder.append("[");
		 for(boolean n:values){
			 if(builder.length()>1){
				 builder.append(",");
			 }
			 builder.append(jsonFactory.toJson(n));
		 }
		 builder.append("]");
		 
		 return builder.toString();
	}

}
