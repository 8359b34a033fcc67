/*
 * Struts form base class for paged lists, holding the page size, current and target page and the
 * total record count. Most getters derive their value and store it back into its field: previous
 * and next pages from curPage, total and last page from totalRecord and pageSize, and the target
 * page clamped into range. The first record of the page is computed from these values. Because
 * getters write fields, their call order matters, for example getCurPage reads the cached
 * totalPage. resetCancel and doCancel restore the defaults and put the form back in its scope.
 */
package com.renrirex.ecan.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorActionForm;

/**
 * 封装ActionForm.页面上有分页的要继承此类
 */
public class TurnPageForm extends ValidatorActionForm{
	/**默认当前页为第一页*/
	static final int DEFAULT_CUR_PAGE = 1 ;
	/**默认分页大小:10*/
	static final int DEFAULT_PAGE_SIZE = 10 ;
	
	/**第一页号*/
	protected int firstPage = DEFAULT_CUR_PAGE ;
	/**前一页号*/
	protected int prePage   = 0 ;
	/**后一页号*/
	protected int nextPage  = 0 ;
	/**最后一页号*/
	protected int lastPage  = 0 ;
	/**当前页号*/
	protected int curPage   = DEFAULT_CUR_PAGE;
	/**页面的跳转页号*/
	protected int toPage    = DEFAULT_CUR_PAGE;
	/**分页的页面数，默认为DEFAULT_PAGE_SIZE*/
	protected int pageSize  = DEFAULT_PAGE_SIZE;
	/**总记录数*/
	protected int totalRecord = 0 ;
	/**总页数*/
	protected int totalPage   = 0 ;
	/**当前页的第一条记录号*/
	protected int firstRecordOfShowPage=0;
	
	/**
	 * 构造函数
	 */
	public TurnPageForm(){
		super();
	}
	
	/**
	 * @return 返回 第一页号
	 */
	public int getFirstPage() {
		return firstPage;
	}

	/**
	 * @param newFirstPage 第一页号
	 */
	public void setFirstPage(int newFirstPage) {
		firstPage = newFirstPage;
	}
	
	/**
	 * @return Returns the prePage.
	 */
	public int getPrePage() {
		// Derived from curPage on every read, so the setter's value is overwritten; on page 1 this
		// yields 0.
		prePage = curPage - 1;
		return prePage;
	}
	/**
	 * @param newPrePage The prePage to set.
	 */
	public void setPrePage(int newPrePage) {
		prePage = newPrePage;
	}
	
	/**
	 * @return 返回 后一页号
	 */
	public int getNextPage() {
		// Not capped by the page count: on the last page 5 this yields 6.
		nextPage = curPage + 1;
		return nextPage;
	}

	/**
	 * @param newNextPage 后一页号
	 */
	public void setNextPage(int newNextPage) {
		nextPage = newNextPage;
	}
	
	/**
	 * @return 返回 最后一页号
	 */
	public int getLastPage() {
		lastPage = getTotalPage();
		return lastPage;
	}

	/**
	 * @param newLastPage 最后一页号
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}
	
	/**
	 * @return 返回 当前页号
	 */
	public int getCurPage() {
		// Reads the cached totalPage field, which only getTotalPage or setTotalPage refresh, so a
		// stale zero resets curPage to 1.
		if (totalPage == 0)
			curPage = DEFAULT_CUR_PAGE;
		return curPage;
	}

	/**
	 * @param newCurPage 当前页号
	 */
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}
	
	/**
	 * @return 返回 跳转页号
	 */
	public int getToPage() {
		
		int tp = getTotalPage();
		 
		// Clamps into 1..totalPage: with 25 records and size 10 there are 3 pages, so toPage 7
		// becomes 3 and 0 becomes 1; with no records the result is 1.
		if (toPage > tp) {
			if(tp != 0) {
				toPage = tp;
			} else {
				toPage = DEFAULT_CUR_PAGE;
			}
		} else if(toPage <= 0) {
			toPage = DEFAULT_CUR_PAGE;
		}
		
		return toPage;
	}
	
	/**
	 * 跳转页与当前页相同时回到第一页，否则返回跳转页号
	 */
	private int firstPageIfSame() {
		
		// Requesting the page already shown resets both current and target page to 1 rather than
		// reloading it.
		if (toPage == curPage) {
			curPage = DEFAULT_CUR_PAGE;
			toPage = DEFAULT_CUR_PAGE;	
			return toPage;
		}
		return getToPage();
	}

	/**
	 * @param newToPage 跳转页号
	 */
	public void setToPage(int newToPage) {
		if (newToPage <= 0){
			toPage = DEFAULT_CUR_PAGE;
		} else {
			toPage = newToPage;
		}
			
	}
	
	/**
	 * @return 返回 总记录数
	 */
	public int getTotalRecord() {
		return totalRecord;
	}

	/**
	 * @param newTotalRecord 总记录数
	 */
	public void setTotalRecord(int newTotalRecord) {
		totalRecord = newTotalRecord;
	}
	
	/**
	 * @return 返回 总页数
	 */
	public int getTotalPage() {
		int totoalRecord = getTotalRecord();
		int pageSize = getPageSize();
		// Ceiling division: 25 records at size 10 gives 2 with remainder 5, so 3 pages; 20 gives
		// 2; 0 gives 0.
		totalPage = (totoalRecord%pageSize==0)?(totoalRecord/pageSize):(totoalRecord/pageSize+1);
		return totalPage;
	}

	/**
	 * @param newTotalPage 总页数
	 */
	public void setTotalPage(int newTotalPage) {
		totalPage = newTotalPage;
	}
	
	/**
	 * @return 返回分页大小
	 */
	public int getPageSize() {
		return pageSize;
	}

	/**
	 * @param pageSize 分页大小
	 */
	public void setPageSize(int pageSize) {
		// A non-positive size falls back to 10, which keeps the divisor in getTotalPage above zero
		// when sizes come through this setter.
		if(pageSize <= 0)	{
			pageSize = DEFAULT_PAGE_SIZE;
		}
		this.pageSize = pageSize;
	}
	
	/**
	 * @return 当前页面第一条记录的序号
	 */
	public int getFirstRecordOfShowPage() {
		// 1-based offset of the first record: toPage 3 with curPage 2 and size 10 gives 21, but
		// toPage equal to curPage first resets to page 1 and gives 1.
		firstRecordOfShowPage=(firstPageIfSame()-1)*getPageSize()+1;
		return firstRecordOfShowPage;
	}

	public void setFirstRecordOfShowPage(int firstRecordOfShowPage) {
		this.firstRecordOfShowPage = firstRecordOfShowPage;
	}
	
	/**
	 * 移动当前页为跳转页
	 *
	 */
	public void moveCurPage() {
		// Clamps the target before making it current, so curPage stays within the page range at
		// that moment.
		setCurPage(getToPage());		
	}
	
	/**
	 * 获取需要显示的第一条记录的List序号
	 * @return int 返回需要显示的第一条记录的List序号
	 */
	public int getFirstDisRecordOnJsp() {
		// Same formula as getFirstRecordOfShowPage without the reset: toPage 2 at size 10 gives
		// 11.
		firstRecordOfShowPage = (getToPage()-1) * getPageSize() + 1;

		return firstRecordOfShowPage;
	}
	
	/**
	 * 重置变量到默认值<br>
	 * 子类在重载此类方法时需要调用该方法
	 *
	 */
	public void resetCancel() {
		// Subclasses that override this must call it so the paging fields return to these
		// defaults.
		firstPage = DEFAULT_CUR_PAGE ;
		prePage   = 0 ;
		nextPage  = 0 ;
		lastPage  = 0 ;
		curPage   = DEFAULT_CUR_PAGE;
		toPage    = DEFAULT_CUR_PAGE;
		pageSize  = DEFAULT_PAGE_SIZE;
		totalRecord = 0 ;
		totalPage   = 0 ;
		firstRecordOfShowPage = 0 ;
	}
	/**
	 * 取消。
	 * @param mapping 管理转发的类
	 * @param request 请求对象
	 * @param turnpage ActionForm
	 * @return 取消转到的页面
	 */
	public ActionForward doCancel(ActionMapping mapping, HttpServletRequest request,TurnPageForm turnpage) {
		// The form passed in is reset and re-stored, not this instance.
		turnpage.resetCancel();
		// Stores the form under the mapping's attribute in request or session scope to match the
		// mapping, so the input page sees the reset values.
		if ("request".equals(mapping.getScope()))
			request.setAttribute(mapping.getAttribute(), turnpage);
		else
			request.getSession(true).setAttribute(mapping.getAttribute(), turnpage);

		return (new ActionForward(mapping.getInput()));
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		// These getters write derived fields, including curPage and toPage, so printing the form
		// can change its state.
		sb.append("[] firstPage = " + getFirstPage());
		sb.append(", prePage = " + getPrePage());
		sb.append(", nextPage = " + getNextPage());
		sb.append(", lastPage = " + getLastPage());
		sb.append(", pageSize = " + getPageSize());
		sb.append(", curPage = " + getCurPage());
		sb.append(",totalPage = " + getTotalPage());
		sb.append(", totalRecord = " + getTotalRecord());
		sb.append(", toPage = " + getToPage());
		return sb.toString();
	
	}
}
