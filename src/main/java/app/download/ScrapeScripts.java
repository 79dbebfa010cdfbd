/*
 * Holds a shared raw list and one string of segments separated by "$$": a site URL, then
 * JavaScript snippets that fill in and submit a form, test for result elements, read a
 * notification's text and collect every non-empty link href.
 */
package app.download;

import java.util.ArrayList;

public abstract class ScrapeScripts {

    public static final ArrayList cachedItems = new ArrayList();

    public static final String SCRAPE_SCRIPT = "https://snapsave.app/$$document.getElementById('url').value = '$$document.getElementById('send').click();$$document.getElementById('url').value = '$$document.getElementById('send').click();$$document.querySelector('.table.is-fullwidth') !== null$$(function() { return document.querySelector('.alert-box.active .notification').innerText; })();$$document.querySelector('.download-items__btn') !== null$$(function() { return document.querySelector('.alert-box.active .notification').innerText; })();$$Array.from(document.querySelectorAll('a')).map(a => a.getAttribute('href')).filter(href => href)";

    static {
        new ArrayList<>();
    }
}
