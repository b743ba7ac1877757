/*
 * Serializes a primitive float array as a JSON array, converting each element through the shared
 * JsonFactory and separating elements with commas.
 */
package com.hx.web.tags;

class FloatArrayInvoker extends BaseInvoker {

	public FloatArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		 float[] values =(float[]) super.getValue();
		 StringBuilder builder = new StringBuilder(); 
		 builder.append("[");
		 for(float n:values){
			 if(builder.length()>1){
				 builder.append(",");
			 }
			 builder.append(jsonFactory.toJson(n));
		 }
		 builder.append("]");
		 
		 return builder.toString();
	}

}
