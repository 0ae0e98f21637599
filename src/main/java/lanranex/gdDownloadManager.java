/*
 * Tracks downloads by song ID in four structures. Downloads holds every added download object,
 * DownloadQueue the IDs waiting to start, ActiveDownloads the threads of running ones, and
 * Downloaded the data of finished ones. addDownload stores a download and queues its ID.
 * startDownload pops queued IDs and hands their downloads to gdThreads until the running count
 * reaches the configured limit. removeDownload dequeues a waiting download or interrupts a running
 * one, then drops it.
 */
package lanranex;

import lanranex.grooveshark.misc.ServerData;
import lanranex.misc.Element;
import lanranex.misc.NewElement;
import lanranex.threads.gdThreads;
import lanranex.threads.web.Download;
import lanranex.threads.web.NewDownload;
import lanranex.view.Log;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;

public class gdDownloadManager {
	/**
	 * Counts downloads handed off by startDownload that have not yet left the active map. It rises
	 * after each submission and falls in removeFromActive.
	 */
	private static int downloadCount = 0;
	
	public synchronized static void incDlCount(){
		downloadCount++;
	}
	public synchronized static void decDlCount(){
		downloadCount--;
	}
	public synchronized static int getDlCount(){
		return downloadCount;
	}
	
	private static HashMap<String,Download> Downloads = new HashMap<String,Download>();
	private static ArrayList<String> DownloadQueue = new ArrayList<String>();
	private static HashMap<String,Thread> ActiveDownloads = new HashMap<String,Thread>();
	private static HashMap<String,HashMap> Downloaded = new HashMap<String,HashMap>();
	
	public synchronized static boolean isPresent(String ID){
		return Downloads.containsKey(ID);
	}
	
	/**
	 * True for an ID that is in Downloads but has no thread in ActiveDownloads, for example one
	 * still waiting in the queue.
	 */
	public synchronized static boolean isAdded(String ID){
		return isPresent(ID)&&!isActive(ID);
	}
	/**
	 * True as soon as one member with a SongID counts as added; members without a SongID are
	 * skipped.
	 */
	public synchronized static boolean isAdded(HashMap<String, Object>[] members) {
		if(members == null){
			return false;
		}
		for(HashMap<String, Object> m:members){
			if(m.get("SongID")!=null){
				if(isAdded(m.get("SongID").toString())) return true;
			}
		}
		return false;
	}
	public synchronized static boolean isActive(String ID){
		return ActiveDownloads.containsKey(ID);
	}
	public static boolean isActive(HashMap<String, Object>[] members) {
		if(members == null){
			return false;
		}
		for(HashMap<String, Object> m:members){
			if(m.get("SongID")!=null){
				if(isActive(m.get("SongID").toString())) return true;
			}
		}
		return false;
	}
	public synchronized static boolean isDownloaded(String ID){
		return Downloaded.containsKey(ID);
	}
	/**
	 * Uses the opposite logic: it returns false once a member with a SongID is not downloaded. An
	 * empty array, or one where no member has a SongID, therefore counts as downloaded, while null
	 * does not.
	 */
	public static boolean isDownloaded(HashMap<String, Object>[] members) {
		if(members == null){
			return false;
		}
		for(HashMap<String, Object> m:members){
			if(m.get("SongID")!=null){
				if(!isDownloaded(m.get("SongID").toString())) return false;
			}
		}
		return true;
	}
	private synchronized static void addToDownloads(String ID, Download d){
		Downloads.put(ID, d);
	}
	private synchronized static void addToQueue(String ID){
		DownloadQueue.add(ID);
	}
	/**
	 * o identifies the caller; anything that is not a Download is rejected with
	 * InvalidParameterException.
	 */
	public synchronized static void addToActive(String ID,Thread t,Object o){
		if(!(o instanceof Download)){
			throw new InvalidParameterException("only downloads can add an active dl!");
		}
		ActiveDownloads.put(ID, t);
	}
	public synchronized static void addDownloaded(String ID,HashMap el){
		Downloaded.put(ID,el);
	}
	private synchronized static Download removeFromDownloads(String ID){
		return Downloads.remove(ID);
	}
	/**
	 * indexOf returns -1 for an ID not in the queue, and remove(-1) then throws. removeDownload
	 * uses that exception to tell a running download from a queued one.
	 */
	private static void removeFromQueue(String ID){
		DownloadQueue.remove(DownloadQueue.indexOf(ID));
	}
	public synchronized static Thread removeFromActive(String ID,Object o){
		if(!(o instanceof Download)){
			throw new InvalidParameterException("only downloads can add an active dl!");
		}
		return removeFromActive(ID);
	}
	/**
	 * Also decrements downloadCount, so each removal frees one slot for startDownload. Not
	 * synchronized itself; its callers hold the class lock.
	 */
	private static Thread removeFromActive(String ID){
		Thread t = ActiveDownloads.remove(ID);
		decDlCount();
		return t;
	}
	public synchronized static HashMap removeDownloaded(String ID){
		return Downloaded.remove(ID);
	}
	public synchronized static int activeSize(){
		return ActiveDownloads.size();
	}
	public synchronized static int getQueueSize(){
		return DownloadQueue.size();
	}
	public synchronized static int getOverallSize(){
		return Downloads.size();
	}
	public synchronized static void addDownload(Element element) throws Exception {
		if(!element.isFetched()){
			throw new InvalidParameterException("Elementdata was not fetched");
		}
		HashMap<String,Object> data = element.getStoredData();
		if(data.get("SongID")!=null){
			Download dl = new Download(element.getStoredData(),element);
			String ID = data.get("SongID").toString();
			pushDL(ID, dl);
		}
		else{
			throw new InvalidParameterException("Element does not posses songid");
		}
	}
	/**
	 * The ID used here is e.id(), not the SongID value; SongID is only checked for presence.
	 */
	public synchronized static void addDownload(NewElement e) throws Exception {
		HashMap<String,Object> data = e.data();
		if(data.get("SongID")!=null){
			NewDownload dl = new NewDownload(data,e);
			String ID = e.id();
			pushDL(ID, dl);
		}
		else{
			throw new InvalidParameterException("Element does not posses songid");
		}
	}
	public synchronized static void addDownload(Element element, ServerData sdata) throws Exception {
		if(!element.isFetched()){
			throw new InvalidParameterException("Elementdata was not fetched");
		}
		HashMap<String,Object> data = element.getStoredData();
		if(data.get("SongID")!=null){
			Download dl = new Download(element.getStoredData(),element,sdata);
			String ID = data.get("SongID").toString();
			pushDL(ID, dl);
		}
		else{
			throw new InvalidParameterException("Element does not posses songid");
		}
	}
	/**
	 * A queued download is only dequeued. If dequeuing throws because the ID is not queued, the
	 * download is treated as running and its thread is interrupted. Returns the removed Download,
	 * or null if the ID was never added.
	 */
	public synchronized static Download removeDownload(String ID){
		if(!isPresent(ID)){
			return null;
		}
		try{
			removeFromQueue(ID);
		}catch(Exception e){
			removeFromActive(ID).interrupt();
		}
		return removeFromDownloads(ID);
	}
	public synchronized static void removeDownload(NewElement e){
		String id = e.id();
		if(!isPresent(id)){
			return;
		}
		try{
			removeFromQueue(id);
		}catch(Exception ex){
			removeFromActive(id).interrupt();
		}
		removeFromDownloads(id);
	}
	/**
	 * Performs the same steps as removeDownload(String); the silence flag is not read.
	 */
	public synchronized static Download removeDownload(String ID,boolean silence) throws InvalidParameterException, Exception{
		if(!isPresent(ID)){
			return null;
		}
		try{
			removeFromQueue(ID);
		}catch(Exception e){
			removeFromActive(ID).interrupt();
		}
		return removeFromDownloads(ID);
	}
	private synchronized static boolean inQueue(String songID) {
		return DownloadQueue.contains(songID);
	}
	public static boolean isDownloading(String songID) {
		return isActive(songID);
	}
	/**
	 * Checks the queue, not the active map: true if any member's SongID is waiting to start.
	 */
	public synchronized static boolean hasActiveMember(HashMap[] members) {
		if(members == null){
			return false;
		}
		for(HashMap m:members){
			if(m.get("SongID")!=null){
				if(inQueue(m.get("SongID").toString())) return true;
			}
		}
		return false;
	}
	public synchronized static boolean isDownloadingMembers(HashMap[] members) {
		if(members == null){
			return false;
		}
		for(HashMap m:members){
			if(m.get("SongID")!=null){
				if(isDownloading(m.get("SongID").toString())) return true;
			}
		}
		return false;
	}
	public synchronized static boolean allMembersDownloaded(HashMap[] members) {
		if(members == null){
			return false;
		}
		for(HashMap m:members){
			if(m.get("SongID")!=null){
				if(!isDownloaded(m.get("SongID").toString())) return false;
			}
		}
		return true;
	}
	/**
	 * Takes the head of the queue first-in, first-out, and throws IndexOutOfBoundsException when
	 * the queue is empty. Not synchronized itself.
	 */
	private static Download popDL() throws Exception{
		String ID = DownloadQueue.remove(0);
		return Downloads.get(ID);
	}
	/**
	 * Stores the download before queuing its ID, so popDL can resolve the ID it removes.
	 */
	private static void pushDL(String ID, Download d){
		addToDownloads(ID,d);
		addToQueue(ID);
	}
	/**
	 * Loops while the running count is below gdSettings.getDlCount() and the queue is non-empty.
	 * Example: with a limit of 3, a count of 1 and five queued, two downloads are submitted and
	 * three stay queued. Only the pop and the submission hold the class lock. The count is raised
	 * only after a successful submission, so a failure is logged without taking a slot.
	 */
	public static void startDownload(){
		while(getDlCount()<gdSettings.getDlCount()&&getQueueSize()>0){
			try{
				synchronized(gdDownloadManager.class){
					gdThreads.execute(gdDownloadManager.popDL());
				}
				gdDownloadManager.incDlCount();
			}
			catch(Exception e){
				Log.error("Could not add download",e);
			}
		}
	}
}
