/*
 * A mutable, serializable bean that carries one record: int, double and String values, one nested
 * CourseDetail, and four lists of schedule, student, user and consumable entries. Each value goes
 * in through its setter and comes back through its getter unchanged, with no validation,
 * conversion or derivation between fields. Until a setter runs, ints and doubles read as 0, the
 * flag reads false, and Strings, the nested object and the lists read null, so callers must check
 * for null before iterating a list. toString renders the record and recurses into the nested
 * object and every list.
 */
package com.privinix.xxkt.module.bean.course;

import com.privinix.xxkt.module.bean.UserInfoDTO;

import java.io.Serializable;
import java.util.List;

/**
 * Marked Serializable, so under Java serialization every object reachable from it must be
 * serializable too, including CourseDetail, the runtime list implementations and their elements,
 * or writing fails with NotSerializableException. No serialVersionUID is declared, so the runtime
 * computes one from the class's shape. Adding, removing or retyping a field therefore makes
 * previously serialized forms fail to read with InvalidClassException.
 */
public class CourseOrderDetail implements Serializable {
	/**
	 * The int fields default to 0 when never set, so a 0 read back cannot tell an unset value from
	 * an explicit zero.
	 */
	private int assessStatus;
	private String cId;
	private String cLessonMin;
	private String cScope;
	private String cType;
	/**
	 * Amounts are held as binary double, so values such as 0.1 are not exact and sums of several
	 * of them can differ slightly from decimal arithmetic; round before display or equality
	 * checks.
	 */
	private double ccMoney;
	private int classNum;
	private String coId;
	/**
	 * Held by reference: the setter stores the caller's instance and the getter returns that same
	 * instance, so changes made through either side are shared.
	 */
	private CourseDetail curriculum;
	private int estimate;
	private String oAddress;
	private int oAffirmNum;
	private double oAffirmMoney;
	private String oAssess;
	private String oAssessTime;
	private String oCreateTime;
	private String oEndTime;
	private String oId;
	private String oImg;
	private int oJoinCount;
	private String oJoinStart;
	private String oJoinTime;
	private double oLatitude;
	private String oLogo;
	private double oLongitude;
	private double oMoney;
	private String oName;
	private int oNum;
	private double oOrgPrice;
	private int oOverNum;
	private double oOverMoney;
	private int oPeriod;
	private double oPrice;
	private int oRegisterLimit;
	private int oShuttle;
	private String oStartTime;
	private int oStatus;
	private double oTeacherPrice;
	private String oWeeks;
	private int openStatus;
	private String orgName;
	private String pCreateTime;
	private String pId;
	private double pMoney;
	private String pSerial;
	private int pStatus;
	private int pType;
	private String pcId;
	private String pUpdateTime;
	private String sId;
	private String sLogo;
	private String sName;
	/**
	 * sId and supplierId are separate fields; nothing here copies one into the other or checks
	 * that they match.
	 */
	private String supplierId;
	private String tIds;
	private String tNames;
	private double totalMoney;
	private String uId;
	/**
	 * The four lists are stored and returned without copying, so adding to a list obtained from a
	 * getter changes this record, and a list passed to a setter stays shared with the caller.
	 */
	private List<CourseScheduleDetail> scheduleList;
	private List<CourseStudentDetail> studentList;
	private List<UserInfoDTO> userList;
	private List<ConsumableDetail> consumableList;
	
	/**
	 * Like every other field it is not transient, so it is written out with the record under Java
	 * serialization, and a fresh instance starts at false.
	 */
	private boolean selected;//是否选中
	
	/**
	 * oScope is a String while oScopeStart and oScopeEnd are ints; all three are kept
	 * independently, so nothing checks that start is not above end or that they agree with oScope.
	 */
	private String oScope;
	private int oScopeEnd;
	private int oScopeStart;
	private double pConcludeMoney;


	/**
	 * Getters return the field directly, with no computation or fallback value.
	 */
	public int getAssessStatus() {
		return assessStatus;
	}

	/**
	 * The accessor names capitalize the first letter after the prefix, so java.beans.Introspector
	 * reports this property as CId, not cId, because a name whose first two letters are both
	 * uppercase keeps its case. Tools that map by field name and tools that map by bean property
	 * can therefore disagree on this and the other one-letter-prefixed fields.
	 */
	public String getCId() {
		return cId;
	}

	public String getCLessonMin() {
		return cLessonMin;
	}

	public String getCScope() {
		return cScope;
	}

	public String getCType() {
		return cType;
	}

	/**
	 * Unlike getCId, this name yields the property ccMoney, since only its first letter is
	 * uppercase after the prefix.
	 */
	public double getCcMoney() {
		return ccMoney;
	}

	public int getClassNum() {
		return classNum;
	}

	public String getCoId() {
		return coId;
	}

	/**
	 * Returns null when setConsumableList was never called; an empty list is only seen if a caller
	 * set one.
	 */
	public List<ConsumableDetail> getConsumableList() {
		return consumableList;
	}

	public CourseDetail getCurriculum() {
		return curriculum;
	}

	public int getEstimate() {
		return estimate;
	}

	public String getOAddress() {
		return oAddress;
	}

	public double getOAffirmMoney() {
		return oAffirmMoney;
	}

	public int getOAffirmNum() {
		return oAffirmNum;
	}

	public String getOAssess() {
		return oAssess;
	}

	public String getOAssessTime() {
		return oAssessTime;
	}

	public String getOCreateTime() {
		return oCreateTime;
	}

	public String getOEndTime() {
		return oEndTime;
	}

	public String getOId() {
		return oId;
	}

	public String getOImg() {
		return oImg;
	}

	public int getOJoinCount() {
		return oJoinCount;
	}

	public String getOJoinStart() {
		return oJoinStart;
	}

	public String getOJoinTime() {
		return oJoinTime;
	}

	public double getOLatitude() {
		return oLatitude;
	}

	public String getOLogo() {
		return oLogo;
	}

	public double getOLongitude() {
		return oLongitude;
	}

	public double getOMoney() {
		return oMoney;
	}

	public String getOName() {
		return oName;
	}

	public int getONum() {
		return oNum;
	}

	public double getOOrgPrice() {
		return oOrgPrice;
	}

	public double getOOverMoney() {
		return oOverMoney;
	}

	public int getOOverNum() {
		return oOverNum;
	}

	public int getOPeriod() {
		return oPeriod;
	}

	public double getOPrice() {
		return oPrice;
	}

	public int getORegisterLimit() {
		return oRegisterLimit;
	}

	public String getOScope() {
		return oScope;
	}

	public int getOScopeEnd() {
		return oScopeEnd;
	}

	public int getOScopeStart() {
		return oScopeStart;
	}

	public int getOShuttle() {
		return oShuttle;
	}

	public String getOStartTime() {
		return oStartTime;
	}

	public int getOStatus() {
		return oStatus;
	}

	public double getOTeacherPrice() {
		return oTeacherPrice;
	}

	public String getOWeeks() {
		return oWeeks;
	}

	/**
	 * getOpenStatus and getOStatus read two distinct fields, and their bean property names also
	 * differ: openStatus versus OStatus.
	 */
	public int getOpenStatus() {
		return openStatus;
	}

	public String getOrgName() {
		return orgName;
	}

	public double getPConcludeMoney() {
		return pConcludeMoney;
	}

	public String getPCreateTime() {
		return pCreateTime;
	}

	public String getPId() {
		return pId;
	}

	public double getPMoney() {
		return pMoney;
	}

	public String getPSerial() {
		return pSerial;
	}

	public int getPStatus() {
		return pStatus;
	}

	public int getPType() {
		return pType;
	}

	public String getPUpdateTime() {
		return pUpdateTime;
	}

	public String getPcId() {
		return pcId;
	}

	public String getSId() {
		return sId;
	}

	public String getSLogo() {
		return sLogo;
	}

	public String getSName() {
		return sName;
	}

	/**
	 * Returns the stored reference itself, or null if never set; iterating it without a null check
	 * throws NullPointerException.
	 */
	public List<CourseScheduleDetail> getScheduleList() {
		return scheduleList;
	}

	public List<CourseStudentDetail> getStudentList() {
		return studentList;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public String getTIds() {
		return tIds;
	}

	public String getTNames() {
		return tNames;
	}

	public double getTotalMoney() {
		return totalMoney;
	}

	public String getUId() {
		return uId;
	}

	public List<UserInfoDTO> getUserList() {
		return userList;
	}

	/**
	 * A primitive boolean may use the is prefix under JavaBeans rules, giving the property name
	 * selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	/**
	 * Setters store the argument as given: no range checks, so negative counts, NaN or infinite
	 * doubles and null Strings are all accepted.
	 */
	public void setAssessStatus(int assessStatus) {
		this.assessStatus = assessStatus;
	}

	public void setCId(String cId) {
		this.cId = cId;
	}

	public void setCLessonMin(String cLessonMin) {
		this.cLessonMin = cLessonMin;
	}

	public void setCScope(String cScope) {
		this.cScope = cScope;
	}

	public void setCType(String cType) {
		this.cType = cType;
	}

	public void setCcMoney(double ccMoney) {
		this.ccMoney = ccMoney;
	}

	public void setClassNum(int classNum) {
		this.classNum = classNum;
	}

	public void setCoId(String coId) {
		this.coId = coId;
	}

	/**
	 * Keeps the caller's list object, so later changes the caller makes to that list show up in
	 * this record.
	 */
	public void setConsumableList(List<ConsumableDetail> consumableList) {
		this.consumableList = consumableList;
	}

	public void setCurriculum(CourseDetail curriculum) {
		this.curriculum = curriculum;
	}

	public void setEstimate(int estimate) {
		this.estimate = estimate;
	}

	public void setOAddress(String oAddress) {
		this.oAddress = oAddress;
	}

	public void setOAffirmMoney(double oAffirmMoney) {
		this.oAffirmMoney = oAffirmMoney;
	}

	public void setOAffirmNum(int oAffirmNum) {
		this.oAffirmNum = oAffirmNum;
	}

	public void setOAssess(String oAssess) {
		this.oAssess = oAssess;
	}

	public void setOAssessTime(String oAssessTime) {
		this.oAssessTime = oAssessTime;
	}

	public void setOCreateTime(String oCreateTime) {
		this.oCreateTime = oCreateTime;
	}

	public void setOEndTime(String oEndTime) {
		this.oEndTime = oEndTime;
	}

	public void setOId(String oId) {
		this.oId = oId;
	}

	public void setOImg(String oImg) {
		this.oImg = oImg;
	}

	public void setOJoinCount(int oJoinCount) {
		this.oJoinCount = oJoinCount;
	}

	public void setOJoinStart(String oJoinStart) {
		this.oJoinStart = oJoinStart;
	}

	public void setOJoinTime(String oJoinTime) {
		this.oJoinTime = oJoinTime;
	}

	public void setOLatitude(double oLatitude) {
		this.oLatitude = oLatitude;
	}

	public void setOLogo(String oLogo) {
		this.oLogo = oLogo;
	}

	public void setOLongitude(double oLongitude) {
		this.oLongitude = oLongitude;
	}

	public void setOMoney(double oMoney) {
		this.oMoney = oMoney;
	}

	public void setOName(String oName) {
		this.oName = oName;
	}

	public void setONum(int oNum) {
		this.oNum = oNum;
	}

	public void setOOrgPrice(double oOrgPrice) {
		this.oOrgPrice = oOrgPrice;
	}

	public void setOOverMoney(double oOverMoney) {
		this.oOverMoney = oOverMoney;
	}

	public void setOOverNum(int oOverNum) {
		this.oOverNum = oOverNum;
	}

	public void setOPeriod(int oPeriod) {
		this.oPeriod = oPeriod;
	}

	public void setOPrice(double oPrice) {
		this.oPrice = oPrice;
	}

	public void setORegisterLimit(int oRegisterLimit) {
		this.oRegisterLimit = oRegisterLimit;
	}

	public void setOShuttle(int oShuttle) {
		this.oShuttle = oShuttle;
	}

	public void setOStartTime(String oStartTime) {
		this.oStartTime = oStartTime;
	}

	public void setOStatus(int oStatus) {
		this.oStatus = oStatus;
	}

	public void setOScope(String oScope) {
		this.oScope = oScope;
	}

	public void setOScopeEnd(int oScopeEnd) {
		this.oScopeEnd = oScopeEnd;
	}

	public void setOScopeStart(int oScopeStart) {
		this.oScopeStart = oScopeStart;
	}

	public void setOTeacherPrice(double oTeacherPrice) {
		this.oTeacherPrice = oTeacherPrice;
	}

	public void setOWeeks(String oWeeks) {
		this.oWeeks = oWeeks;
	}

	public void setOpenStatus(int openStatus) {
		this.openStatus = openStatus;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public void setPConcludeMoney(double pConcludeMoney) {
		this.pConcludeMoney = pConcludeMoney;
	}

	public void setPCreateTime(String pCreateTime) {
		this.pCreateTime = pCreateTime;
	}

	public void setPId(String pId) {
		this.pId = pId;
	}

	public void setPMoney(double pMoney) {
		this.pMoney = pMoney;
	}

	public void setPSerial(String pSerial) {
		this.pSerial = pSerial;
	}

	public void setPStatus(int pStatus) {
		this.pStatus = pStatus;
	}

	public void setPType(int pType) {
		this.pType = pType;
	}

	public void setPUpdateTime(String pUpdateTime) {
		this.pUpdateTime = pUpdateTime;
	}

	public void setPcId(String pcId) {
		this.pcId = pcId;
	}

	public void setSId(String sId) {
		this.sId = sId;
	}

	public void setSLogo(String sLogo) {
		this.sLogo = sLogo;
	}

	public void setSName(String sName) {
		this.sName = sName;
	}

	/**
	 * Passing null puts the field back to its unset state, and getScheduleList then returns null.
	 */
	public void setScheduleList(List<CourseScheduleDetail> scheduleList) {
		this.scheduleList = scheduleList;
	}

	/**
	 * Mutates this instance only, but since records are shared by reference through the results
	 * lists, every holder of that list sees the change.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setStudentList(List<CourseStudentDetail> studentList) {
		this.studentList = studentList;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}

	public void setTIds(String tIds) {
		this.tIds = tIds;
	}

	public void setTNames(String tNames) {
		this.tNames = tNames;
	}

	public void setTotalMoney(double totalMoney) {
		this.totalMoney = totalMoney;
	}

	public void setUId(String uId) {
		this.uId = uId;
	}

	/**
	 * The stored list is the caller's own; it is not copied.
	 */
	public void setUserList(List<UserInfoDTO> userList) {
		this.userList = userList;
	}

	/**
	 * Builds the text by concatenation. Numbers use their default string form, so a double 12
	 * prints as 12.0. String fields are wrapped in single quotes, and the nested object and each
	 * list print through their own toString, so output grows with the size of the lists.
	 */
	@Override
	public String toString() {
		// A null String still gets quotes, so a null cId prints as cId='null', which reads the
		// same as the literal text null; a null list or a null nested object prints as bare null.
		return "CourseOrderDetail{" +
				"assessStatus=" + assessStatus +
				", cId='" + cId + '\'' +
				", cLessonMin='" + cLessonMin + '\'' +
				", cScope='" + cScope + '\'' +
				", cType='" + cType + '\'' +
				", classNum=" + classNum +
				", coId='" + coId + '\'' +
				", curriculum=" + curriculum +
				", estimate=" + estimate +
				", oAddress='" + oAddress + '\'' +
				", oAffirmNum=" + oAffirmNum +
				", oAffirmMoney=" + oAffirmMoney +
				", oAssess='" + oAssess + '\'' +
				", oAssessTime='" + oAssessTime + '\'' +
				", oCreateTime='" + oCreateTime + '\'' +
				", oEndTime='" + oEndTime + '\'' +
				", oId='" + oId + '\'' +
				", oImg='" + oImg + '\'' +
				", oJoinCount=" + oJoinCount +
				", oJoinStart='" + oJoinStart + '\'' +
				", oJoinTime='" + oJoinTime + '\'' +
				", oLatitude=" + oLatitude +
				", oLogo='" + oLogo + '\'' +
				", oLongitude=" + oLongitude +
				", oMoney=" + oMoney +
				", oName='" + oName + '\'' +
				", oNum=" + oNum +
				", oOrgPrice=" + oOrgPrice +
				", oOverNum=" + oOverNum +
				", oOverMoney=" + oOverMoney +
				", oPeriod=" + oPeriod +
				", oPrice=" + oPrice +
				", oRegisterLimit=" + oRegisterLimit +
				", oShuttle=" + oShuttle +
				", oStartTime='" + oStartTime + '\'' +
				", oStatus=" + oStatus +
				", oTeacherPrice=" + oTeacherPrice +
				", oWeeks='" + oWeeks + '\'' +
				", openStatus=" + openStatus +
				", orgName='" + orgName + '\'' +
				", pCreateTime='" + pCreateTime + '\'' +
				", pId='" + pId + '\'' +
				", pMoney=" + pMoney +
				", pSerial='" + pSerial + '\'' +
				", pStatus=" + pStatus +
				", pType=" + pType +
				", pcId='" + pcId + '\'' +
				", pUpdateTime='" + pUpdateTime + '\'' +
				", sId='" + sId + '\'' +
				", sLogo='" + sLogo + '\'' +
				", sName='" + sName + '\'' +
				", supplierId='" + supplierId + '\'' +
				", tIds='" + tIds + '\'' +
				", tNames='" + tNames + '\'' +
				", totalMoney=" + totalMoney +
				", uId='" + uId + '\'' +
				", scheduleList=" + scheduleList +
				", studentList=" + studentList +
				", userList=" + userList +
				", consumableList=" + consumableList +
				", selected=" + selected +
				'}';
	}
}
