/*
 * Serializes a primitive double array as a JSON array, converting each element through the shared
 * JsonFactory and separating elements with commas.
 */
package com.hx.web.tags;

class DoubleArrayInvoker extends BaseInvoker {

	public DoubleArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		 double[] values =(double[]) super.getValue();
		 StringBuilder builder = new StringBuilder(); 
		 builder.append("[");
		 for(double n:values){
			 if(builder.length()>1){
				 builder.append(",");
			 }
			 builder.append(jsonFactory.toJson(n));
		 }
		 builder.append("]");
		 
		 return builder.toString();
	}

}
