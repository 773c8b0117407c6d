/*
 * Serializable record of one document's metadata as six strings: title, path, file name, info
 * type, release and publication date. NetParseThread builds each one with the no-argument
 * constructor and then the setters, and the records travel inside a Product's document list
 * whenever that Product is serialized.
 */
package com.cisco.techdocs.data;

import java.io.Serializable;

public class CiscoDocument implements Serializable{

	/**
	 * A fixed id keeps serialized forms readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -8091362132658315696L;
	private String docTitle, docPath, filename, infotype, release, publicationDate;
	
	public CiscoDocument(){}
	public CiscoDocument(String docTitle, String docPath, String filename, String infotype, String release, String publicationDate){
		this.docTitle = docTitle;
		this.docPath = docPath;
		this.filename = filename;
		this.infotype = infotype;
		this.release = release;
		this.publicationDate = publicationDate;
	}
	public String getDocTitle() {
		return docTitle;
	}
	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}
	public String getDocPath() {
		return docPath;
	}
	public void setDocPath(String docPath) {
		this.docPath = docPath;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public String getInfotype() {
		return infotype;
	}
	public void setInfotype(String infotype) {
		this.infotype = infotype;
	}
	public String getRelease() {
		return release;
	}
	public void setRelease(String release) {
		this.release = release;
	}
	public String getPublicationDate() {
		return publicationDate;
	}
	public void setPublicationDate(String publicationDate) {
		this.publicationDate = publicationDate;
	}

	
}
