package com.hx.web.tags;

class ByteArrayInvoker extends BaseInvoker {

	public ByteArrayInvoker(Object value,JsonFactory jsonFactory) {
		super(value,jsonFactory);
	}

	
	public String getJson() {
		 byte[] values =(byte[]) super.getValue();
		 // Bytes are decoded with the platform default charset and written as a JSON string.
		 return format(new String(values,0,values.length));
	}

}
