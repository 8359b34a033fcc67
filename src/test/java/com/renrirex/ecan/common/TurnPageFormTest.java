/*
 * Checks how TurnPageForm derives page numbers from the record count, the page size and the target
 * page, and that doCancel resets the form and stores it where the mapping names.
 */
package com.renrirex.ecan.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.Test;

/**
 * Page numbers of a paging form, and its cancel.
 */
public class TurnPageFormTest {

	@Test
	public void pageNumbersFollowTheRecordsAndTheTargetPage() {
		TurnPageForm form = new TurnPageForm();
		form.setTotalRecord(25);
		form.setCurPage(2);
		form.setToPage(3);
		// With 25 records and a page size of 10 there are 3 pages; page 3 starts at record (3 - 1)
		// * 10 + 1 = 21.
		assertEquals("pages 3, prev 1, next 3, first record 21", "pages " + form.getTotalPage()
				+ ", prev " + form.getPrePage() + ", next " + form.getNextPage()
				+ ", first record " + form.getFirstRecordOfShowPage());

		// A target page past the end is clamped to the last page, 3.
		form.setToPage(7);
		assertEquals(3, form.getToPage());
		// 20 records fill exactly 2 pages.
		form.setTotalRecord(20);
		assertEquals(2, form.getLastPage());
		// Zero is raised to page 1, and a page size of zero falls back to 10.
		form.setToPage(0);
		assertEquals(1, form.getToPage());
		form.setPageSize(0);
		assertEquals(10, form.getPageSize());
	}

	@Test
	public void theSamePageAgainGoesBackToTheFirst() {
		TurnPageForm form = new TurnPageForm();
		form.setTotalRecord(50);
		form.setCurPage(4);
		// Asking again for the page already shown goes back to page 1, whose first record is 1.
		form.setToPage(4);
		assertEquals(1, form.getFirstRecordOfShowPage());
		assertEquals(1, form.getCurPage());
	}

	@Test
	public void cancelResetsTheFormAndStoresItInTheRequestScope() {
		final Map attributes = new HashMap();
		// The proxy stores each call's first two arguments as a name and a value, which fits
		// setAttribute.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletRequest.class}, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return attributes.put(args[0], args[1]);
					}
				});
		ActionMapping mapping = new ActionMapping();
		// The scope and the attribute name tell doCancel where to put the form; the input path is
		// where it forwards.
		mapping.setScope("request");
		mapping.setAttribute("itemForm");
		mapping.setInput("/jsp/items.jsp");
		TurnPageForm form = new TurnPageForm();
		form.setTotalRecord(50);
		form.setPageSize(5);

		ActionForward forward = form.doCancel(mapping, request, form);
		assertEquals("/jsp/items.jsp", forward.getPath());
		assertSame(form, attributes.get("itemForm"));
		// The record count is cleared and the page size is back to its default of 10.
		assertEquals(0, form.getTotalRecord());
		assertEquals(10, form.getPageSize());
	}
}
