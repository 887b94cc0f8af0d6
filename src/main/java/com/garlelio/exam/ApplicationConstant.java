/*
 * Holds app-wide values as static fields: crash-report and ad keys, user messages, server
 * endpoints, and mutable counters and flags. Only BUGSENSE_KEY is final, so every other field can
 * be reassigned by any class and acts as global state shared by all screens in the process. The
 * numeric and boolean fields start at zero or false each time the class is loaded in a new
 * process.
 */
package com.garlelio.exam;

public	class ApplicationConstant {
	/**
	 * Passed to BugSenseHandler.setup by the About and Bugreport screens.
	 */
	public static final String BUGSENSE_KEY = "YOUR_BUGSENSE_KEY";
	/**
	 * Download confirmation prompts, one per question year, named in order.
	 */
	public static String ZERO_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2000 ?";
	public static String FIRST_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2001 ?";
	public static String SECOND_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2002 ?";
	public static String THIRD_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2003 ?";
	public static String FOURTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2004 ?";
	public static String FIFTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2005 ?";
	public static String SIXTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2006 ?";
	public static String SEVENTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2007 ?";
	public static String EIGHT_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2008 ?";
	public static String NINTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2009 ?";
	public static String TENTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2010 ?";
	public static String ELEVENTH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2011 ?";
	public static String TWELVETH_DOWNLOAD_ALERTMSG = "Ready to download new questions for year 2012 ?";
	
	/**
	 * Server endpoints; being non-final, a reassignment anywhere changes the address every later
	 * reader uses.
	 */
	public static String URLDATA = "http://exam-server.example/files/exam/hellodata.php";
	public static String URLTESt = "http://exam-server.example/files/exam/hello.php";
	public static String URLTESt20 = "http://exam-server.example/files/exam/hello20.php";
	public static String URLTESt30 = "http://exam-server.example/files/exam/hello30.php";
	public static String URLTESt40 = "http://exam-server.example/files/exam/hello40.php";
	public static String URLTESt50 = "http://exam-server.example/files/exam/hello50.php";
	public static String URLTESt60 = "http://exam-server.example/files/exam/hello60.php";
	public static String URLTESt70 = "http://exam-server.example/files/exam/hello70.php";
	public static String URLIMAGE = "http://exam-server.example/files/exam/helloimage.php";
	public static String NO_SOLUTION_URL = "http://exam-server.example/files/solus.PNG";	
	public static String OFFLINE_MODE = "Internet connection is disabled. Please enable it to download questions.";
	/**
	 * Question counters start at zero; since they are shared statics, a count left by one screen
	 * is seen by the next unless reset.
	 */
	public static int quesTextCount = 0;
	public static int quesImageCount = 0;
	public static int quesDirectionTextCount = 0;
	public static int quesDirectionImageCount = 0;
	
	
	public static int questionTestModeCount = 0;
	public static int paraImageQuestionAttempt = 0;
	public static boolean repeatQuestionFlag= false;
	public static String APPLICATION_ERROR = "There is some error please try again later..";
	
	
	public static int totalQuestionCount = 0;
	public static String SEVER_ERROR = "Unable to download questions from the server. Please try again later.";
	public static String ACTIVATION_FAILED = "Your activation code is invalid. Please enter valid code.";
	public static String  DOWNLOD_CANCELLED = "Download is cancelled.";
	
	
	public static boolean ScreenRepetatedFlag =false;
	
	
	public static String DROP_MSG_TEXT_SETTING = "Setting";
	public static String DROP_MSG_TEXT_SYNC = "Sync";
	public static String DROP_MSG_TEXT_HELP = "Help";
	public static String DROP_MSG_TEXT_ABOUT = "About";
	
	public static String DEVICE_ADD_URL = "http://exam-server.example/files/add_device.php";
	public static String GCM_PROJECT_ID = "YOUR_GCM_PROJECT_ID";
	public static boolean DEVICE_NOT_REGISTERED = false;
	
	public static String PREF_FILE_NAME = "mydata";
	/**
	 * Used by the About and Bugreport screens when they request the fallback Millennial Media
	 * banner.
	 */
	public static String MILLENNIALMEDIAID = "YOUR_MILLENNIAL_MEDIA_APID";
	public static String CURRENT_DOWNLOAD_YEARID = "";
	/**
	 * While either download flag is true, ApplicationUtil.fetchYearDownloadStatus leaves its
	 * database adapter open instead of closing it.
	 */
	public static boolean questionDownloadFlagScreen = false;
	public static boolean questionDownloadFlagService = false;
	
	public static  String URL = "http://exam-server.example/files/exam/fetch_papers_pri1_version_1_2.php";
	public static  String URL1 = "http://exam-server.example/files/exam/fetch_papers_pri2_version_1_2.php";
}
