package com.hx.web.tags;

import java.util.Collection;
import java.util.Iterator;

/**
 * Serializes any Collection as a JSON array in the iterator's order, converting each element
 * through the shared JsonFactory.
 */
class CollectionInvoker extends BaseInvoker {

	public CollectionInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}
	
	public String getJson() {
		 Collection values =(Collection) getValue();
		 Iterator iterator = values.iterator(); 
		 int pos = 0;
		 StringBuilder builder = new StringBuilder(); 
		 builder.append("[");
		 while(iterator.hasNext()){
			 // pos counts the elements already written, so commas go only between elements. An
			 // empty collection gives [].
			 if(pos>0){
				 builder.append(",");
			 }
			 builder.append(jsonFactory.toJson(iterator.next()));
			 pos++;
		 }
		 builder.append("]");
		 
		 return builder.toString();
	}

}
