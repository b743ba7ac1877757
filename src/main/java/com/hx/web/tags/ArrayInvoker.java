/*
 * Serializes an Object array as a JSON array, converting each element through the shared
 * JsonFactory.
 */
package com.hx.web.tags;

class ArrayInvoker extends BaseInvoker {

	public ArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		 Object[] values =(Object[]) super.getValue();
		 StringBuilder builder = new StringBuilder(); 
		 builder.append("[");
		 for(Object n:values){
			 // A length above one means an element already follows the opening bracket, so every
			 // element but the first gets a leading comma.
			 if(builder.length()>1){
				 builder.append(",");
			 }
			 builder.append(jsonFactory.toJson(n));
		 }
		 builder.append("]");
		 
		 return builder.toString();
	}

}
