/*
 * Formats millisecond durations as clock strings.
 */
package im.velnetro.colorful.media.audio;

public class TimeFormatter {
    
    /**
     * Only minutes and seconds reach the result, both zero-padded, and minutes restart each hour.
     * For example, 3,725,000 ms splits into 1 h, 2 min and 5 s and gives "02:05".
     */
    public static String formatClock(long time){
		long day = time / 86400000;//天数
		long hour = (time - day * 86400000) / 3600000;//小时数
		long minute = (time - day * 86400000 - hour * 3600000) / 60000;//分钟数
		long second = (time - day * 86400000 - hour * 3600000 - minute * 60000) / 1000;//秒数
		long mSecond = time - day * 86400000 - hour * 3600000 - minute * 60000 - second * 1000;
		String dayStr="";
		String hourStr = "";
		String minuteStr = "";
		String secondStr = "";
		String mSecondStr = "";
		if(day < 10){
			dayStr = "0" + day;
		}else{
			dayStr = "" + day;
		}
		if(hour < 10){
			hourStr = "0"+hour;
		}else{
			hourStr = ""+hour;
		}
		if(minute < 10){
			minuteStr = "0"+minute;
		}else{
			minuteStr =""+minute;
		}
		if(second < 10){
			secondStr = "0"+second;
		}else{
			secondStr =  ""+ second; 
		}
		if(mSecond<10){
			mSecondStr = "0"+mSecond;
		}else{
			mSecondStr = ""+mSecond;
		}
		if(mSecond<100){
			mSecondStr = "0"+mSecondStr;
		}else{
			mSecondStr = ""+mSecondStr;
		}
		return minuteStr +":"+ secondStr;
    }
    
    /**
     * Minutes are neither padded nor wrapped, while seconds are padded to two digits: 3,725,000 ms
     * gives "62:05" and 65,000 ms gives "1:05".
     */
    public static String formatMinuteSecond(long time){
		String minStr = "";
		String secStr = "";
		
		long mMinutes = time / 60000;
		long mSeconds = (time - mMinutes * 60000) / 1000;//秒数
		
		minStr = ""+mMinutes;
		if(mSeconds < 10){
			secStr = "0"+mSeconds;
		}else{
			secStr = ""+mSeconds;
		}
		
		return minStr +":"+ secStr;
    }
}
