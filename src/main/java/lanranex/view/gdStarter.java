package lanranex.view;

// Runnable that builds the GUI when run on the Swing event thread
public class gdStarter implements Runnable {
	
	private gdStarter(){	
	}
	
	public static gdStarter getInstance(){
		return new gdStarter();
	}
	
	@Override
	public void run() {
		gdView.createAndShowGUI();
	}

}
