# Stand-in for the app's server, its site (/site/...) and the video hosts (reached as an HTTP proxy).
import os
from http.server import ThreadingHTTPServer, BaseHTTPRequestHandler
from urllib.parse import urlsplit, parse_qs

HERE = os.path.dirname(os.path.abspath(__file__))
registered = []


def lines(name):
    with open(os.path.join(HERE, 'data', name)) as f:
        return [line.strip() for line in f if line.strip()]


class Handler(BaseHTTPRequestHandler):
    def send(self, body, kind='text/plain', code=200):
        if isinstance(body, str):
            body = body.encode()
        self.send_response(code)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def do_GET(self):
        parts = urlsplit(self.path)
        path, query = parts.path, {k: v[0] for k, v in parse_qs(parts.query).items()}
        if path == '/mode':
            return self.send('test' if query.get('deviceid') in lines('testdevices.txt') else 'live')
        if path == '/channels.json':
            with open(os.path.join(HERE, 'data', 'channels.json'), 'rb') as f:
                return self.send(f.read(), 'application/json')
        if path == '/register':
            registered.append(query.get('regid'))
            return self.send('ok')
        if path.startswith('/site/'):
            file = os.path.join(HERE, path[1:])
            if not os.path.isfile(file):
                return self.send('not found', code=404)
            with open(file, 'rb') as f:
                return self.send(f.read(), 'image/png' if file.endswith('.png') else 'text/html')
        if path.startswith('/embed/video/'):
            video = path[len('/embed/video/'):]
        elif path == '/player/embed_player.php':
            video = query.get('vid')
        elif path == '/api/video.php':
            video = query.get('videoID')
        else:
            return self.send('not found', code=404)
        if video not in lines('videos.txt'):
            return self.send('not found', code=404)
        media = 'http://localhost:8080/media/' + video + '.mp4'
        if path == '/api/video.php':
            return self.send('{"url": "%s"}' % media, 'application/json')
        if path == '/player/embed_player.php':
            return self.send('<html><body><video><source src="%s" type="video/mp4"></video></body></html>' % media, 'text/html')
        config = '{"qualities":{"auto":[{"type":"video\\/mp4","url":"%s"}]}}' % media.replace('/', '\\/')
        return self.send('<html><body><script>var config = %s;</script></body></html>' % config, 'text/html')

    def log_message(self, format, *args):
        pass


ThreadingHTTPServer(('127.0.0.1', 8080), Handler).serve_forever()
