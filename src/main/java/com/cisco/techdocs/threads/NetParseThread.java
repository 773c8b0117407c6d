/*
 * Background task that builds the product and document index as a list of Product objects. When
 * online is set, it downloads the list, overwrites doclist.xml in the app's files directory and
 * parses that file. Otherwise it parses the cached file, first copying the bundled raw snapshot
 * into it if the file is absent. Callers set online and a ResultsListener before execute(), and
 * the list reaches the listener on the main thread.
 */
package com.cisco.techdocs.threads;

import android.content.Context;
import android.os.AsyncTask;

import com.cisco.techdocs.R;
import com.cisco.techdocs.data.CiscoDocument;
import com.cisco.techdocs.data.Product;
import com.cisco.techdocs.ui.ResultsListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import javax.xml.xpath.XPathVariableResolver;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class NetParseThread extends AsyncTask<Void, Void, ArrayList<Product>>{


	
	private Context context;
	private ArrayList<Product> navigationInfo;
	/**
	 * Defaults to offline, so the cache or the bundled snapshot is used unless setOnline(true) is
	 * called before execute().
	 */
	private Boolean online;
	/**
	 * Both paths share this file: the online path writes the download here and the offline path
	 * reads or seeds it. As a result, an online run becomes the cache for later offline runs.
	 */
	private File cacheFile;
	
	ResultsListener listener;
	
	public NetParseThread(Context context){
		
		this.context = context;
		cacheFile = new File(context.getFilesDir(),"doclist.xml");
		System.out.println(context.getFilesDir());
		navigationInfo = new ArrayList<Product>();
		online = false;
		
	}
	
	@Override
	protected ArrayList<Product> doInBackground(Void... params) {
		HttpClient client = new DefaultHttpClient();
		// Starts empty, so any caught failure below still hands the listener an empty list rather
		// than null.
		ArrayList<Product> results = new ArrayList<Product>();

		if(online){
			try {
					HttpGet docParse = new HttpGet(System.getProperty("techdocs.doclist.url", "https://docs.example/web/mobile/td/reference/app/epubs.html"));
					ResponseHandler<String> responseHandler = new BasicResponseHandler();
						String page = client.execute(docParse, responseHandler);
						// The page is written to the cache before parsing, so a downloaded page
						// that fails to parse still replaces the earlier cache.
						Writer out = new OutputStreamWriter(new FileOutputStream(cacheFile));
						out.write(page);
						out.close();
					results = parseXML(cacheFile);
				} catch (Throwable t){ 
					t.printStackTrace();
				}
			} else {
			try{
		        // An existing cache is kept as it is, so the snapshot seeds only the first offline
		        // run.
		        if (!cacheFile.exists()){
		        	InputStream is = context.getResources().openRawResource(R.raw.doclistsnapshot);
		        FileOutputStream fos = new FileOutputStream(cacheFile);
				   	
				   	byte[] buffer = new byte[1024];
				   	int length;
					while((length=is.read(buffer))!=-1)
					  {
					        fos.write(buffer, 0, length);
					  }
					fos.flush();
					fos.close();
			        is.close();
		        }
		        results = parseXML(cacheFile);
			} catch (XPathExpressionException e) {
					e.printStackTrace();
			} catch (FileNotFoundException e) {
					e.printStackTrace();
			} catch (IOException e) {
					e.printStackTrace();
			}
			
		}



		return results;

	}
	
	@Override
	protected void onPostExecute(ArrayList<Product> results){
		// Runs on the main thread. The listener must be set first, because it is called without a
		// null check.
		listener.onResultsSucceeded(results);
	}
	
	public void setOnResultsListener(ResultsListener listener){
		this.listener = listener;
	}
	
	public ArrayList<Product> parseXML(File rawDoc) throws XPathExpressionException{
		
		ArrayList<Product> toReturn = new ArrayList<Product>();

		Document indexDoc = readDocument(rawDoc);
		
	    XPathFactory xPathfactory = XPathFactory.newInstance();
	    XPath xPath = xPathfactory.newXPath();
	    // $prodname resolves to the product name being read, so quotes in names stay literal
	    final String[] currentProdname = new String[1];
	    // The resolver ignores the variable name and returns whatever name the loop stored last.
	    // This lets each expression compiled below match the current product.
	    xPath.setXPathVariableResolver(new XPathVariableResolver() {
	    	@Override
	    	public Object resolveVariable(QName variableName) {
	    		return currentProdname[0];
	    	}
	    });
	    
	    // Reads only prodname elements that sit inside product elements directly under the root,
	    // giving one Product per match in document order.
	    XPathExpression getProdnames = xPath.compile("/*/product/prodname");
	    NodeList prodnames = (NodeList) getProdnames.evaluate(indexDoc, XPathConstants.NODESET);
	    for (int x = 0; x < prodnames.getLength(); x++){
	    	Product thisProduct = new Product();
	    	thisProduct.setProdname(prodnames.item(x).getTextContent());
	    	currentProdname[0] = thisProduct.getProdname();
	    	
		    // With NODE, the first matching shortname in document order is taken. If two products
		    // share a name, both get the first one's short name and type, and the document query
		    // below collects the documents of both.
		    XPathExpression getShortname = xPath.compile("/*/*/prodname[text()=$prodname]/following-sibling::shortname");
		    Node shortnameNode = (Node) getShortname.evaluate(indexDoc, XPathConstants.NODE);
			// Each product needs a shortname and a prodtype after its prodname; without one, the
			// query gives null and getTextContent throws.
			String shortNameString = shortnameNode.getTextContent();
			thisProduct.setShortname(shortNameString);
			
			XPathExpression getProdtype = xPath.compile("/*/*/prodname[text()=$prodname]/following-sibling::prodtype");
		    Node prodtypeNode = (Node) getProdtype.evaluate(indexDoc, XPathConstants.NODE);
			String prodtypeString = prodtypeNode.getTextContent();
			thisProduct.setProdtype(prodtypeString);
	
			XPathExpression getDocuments = xPath.compile("/*/*/prodname[text()=$prodname]/following-sibling::document");
			NodeList documents = (NodeList) getDocuments.evaluate(indexDoc, XPathConstants.NODESET);
			ArrayList<CiscoDocument> theseDocuments = new ArrayList<CiscoDocument>();
			for (int y = 0; y < documents.getLength(); y++){
				CiscoDocument thisDoc = new CiscoDocument();
				// Indexes 1, 3, and so on up to 11 assume whitespace text nodes between elements.
				// That places title, path, file name, info type, release and publication date at
				// the odd positions, in that order.
				NodeList theseNodes = documents.item(y).getChildNodes();
				
				String docTitleString = theseNodes.item(1).getTextContent();
				
				String docPathString = theseNodes.item(3).getTextContent();
				
				String docFilenameString = theseNodes.item(5).getTextContent();
				
				String docInfotypeString = theseNodes.item(7).getTextContent();
	
				String docReleaseString = theseNodes.item(9).getTextContent();
				
				String docPubdateString = theseNodes.item(11).getTextContent();
				
				thisDoc.setDocTitle(docTitleString);
				thisDoc.setDocPath(docPathString);
				thisDoc.setFilename(docFilenameString);
				thisDoc.setInfotype(docInfotypeString);
				thisDoc.setRelease(docReleaseString);
				thisDoc.setPublicationDate(docPubdateString);
				theseDocuments.add(thisDoc);
			}
			thisProduct.setDocuments(theseDocuments);
			toReturn.add(thisProduct);
		}
		
		
		

		return toReturn;
	}
	
	/**
	 * Parses a file into a DOM without validation, skipping comments, DTD loading and external
	 * entities. If reading or parsing fails, it prints the stack trace and returns null.
	 */
	public static Document readDocument(File file) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setValidating(false);
			factory.setIgnoringComments(true);
			try {
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				} catch (ParserConfigurationException e) {}
				DocumentBuilder builder = factory.newDocumentBuilder();
				InputStream in = new FileInputStream( file );
				try {
					return builder.parse(in, "UTF-8");
				} finally {
					in.close();
				}
			}




		catch (SAXException sxe) {
			sxe.printStackTrace();

		} catch (IOException ioe) {
			ioe.printStackTrace();
		} catch (ParserConfigurationException pce) {
			pce.printStackTrace();
		}
		return null;
	}


public Boolean getOnline() {
	return online;
}


/**
 * Must be non-null, because doInBackground unboxes it in its if test.
 */
public void setOnline(Boolean online) {
	this.online = online;
}
}
