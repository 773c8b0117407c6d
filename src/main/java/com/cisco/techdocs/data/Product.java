/*
 * Serializable product record holding a name, a short name, a type and the list of documents that
 * belong to it. NetParseThread.parseXML builds it, and DataParcel wraps it for parcelling. The
 * fields are public and also have accessors, and the documents list is stored by reference.
 */
package com.cisco.techdocs.data;

import java.io.Serializable;
import java.util.ArrayList;

public class Product implements Serializable{

private static final long serialVersionUID = 1980969631712967060L;

public String prodtype;
public String shortname;
public String prodname;
public ArrayList<CiscoDocument> documents;

/**
 * The argument order is name, short name, type, which differs from the field order.
 */
public Product(String prodname, String shortname, String prodtype, ArrayList<CiscoDocument> documents){
	this.prodtype = prodtype;
	this.prodname = prodname;
	this.shortname = shortname;
	this.documents = documents;
}

	public Product(){}

	public String getProdtype() {
		return prodtype;
	}

	public void setProdtype(String prodtype) {
		this.prodtype = prodtype;
	}

	public String getProdname() {
		return prodname;
	}

	public void setProdname(String prodname) {
		this.prodname = prodname;
	}

	public String getShortname() {
		return shortname;
	}

	public void setShortname(String shortname) {
		this.shortname = shortname;
	}

	public ArrayList<CiscoDocument> getDocuments() {
		return documents;
		
	}

	public void setDocuments(ArrayList<CiscoDocument> documents) {
		this.documents = documents;
	}

}
